/*
 * Backs the upcoming-appointments screen. It holds the appointment being cancelled or rebooked,
 * the reschedule choice, the date fields and the LiveData results, and it sends the cancel
 * request. Callers set upcomingModel and rescheduleOption before calling cancelAppointment, which
 * reads both to fill a CancelAppointmentModel. It then posts Loading and the request's Resource to
 * cancelResult on the IO dispatcher. Loading the appointment list and the dialects is delegated to
 * coroutine objects that receive this view model.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.AppointmentApi
import app.norm.support.SchedulingHelper
import app.remote.CancelAppointmentContinuation
import app.remote.CancelAppointmentResponseSupplier
import app.remote.UpcomingAppointmentsErrorMapper
import app.viewmodel.coroutines.UpcomingAppointmentsCoroutine
import app.viewmodel.coroutines.WorkshopDialectsCoroutine
import com.app.schedulicity.model.upcoming.CancelAppointmentModel
import kotlinx.coroutines.Dispatchers
import resource.Resource
import java.util.Date
import java.util.LinkedList
import kotlinx.coroutines.launch
import repository.BusinessRepository
import repository.UpcomingRepository

class UpcomingViewModel(
    val upcomingRepository: UpcomingRepository,
    val appointmentRepository: BusinessRepository)
    : ViewModel() {

    /**
     * Each option carries its own Int, which differs from its ordinal: RESCHEDULE_YES is declared
     * first but has value 1, RESCHEDULE_NO has 0 and RESCHEDULE_NO_WAITLIST has 2.
     */
    enum class RescheduleOption(val value: Int) {

        RESCHEDULE_YES(1),

        RESCHEDULE_NO(0),

        RESCHEDULE_NO_WAITLIST(2)
    }

    var upcomingModel: com.app.peldevik.model.upcoming.UpcomingModel? = null
    var cancelReason: String? = null
    var rebookDate: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var selectedAppointment: Pair<com.app.peldevik.model.upcoming.UpcomingModel.GuestAppointmentItem, Int>? = null

    var upcomingResult = MutableLiveData<Resource<List<com.app.peldevik.model.upcoming.UpcomingModel>>>()

    var rescheduleOption = RescheduleOption.RESCHEDULE_YES

    var cancelResult = MutableLiveData<Resource<com.app.peldevik.model.upcoming.CancelAppointmentResponseModel>>()
    var rebookItemsResult = MutableLiveData<Resource<com.app.peldevik.model.rebook.RebookItemsModel>>()
    var businessInfoResult = MutableLiveData<Resource<com.app.peldevik.model.scheduling.BusinessInfoModel>>()
    var serviceResult = MutableLiveData<Resource<List<com.app.schedulicity.model.scheduling.ServiceModel>>>()
    var workshopResult = MutableLiveData<Resource<List<com.app.schedulicity.model.scheduling.WorkshopDialectModel>>>()

    fun cancelAppointment(guest: com.app.peldevik.model.upcoming.UpcomingModel.GuestAppointmentItem?) {

        // Only for RESCHEDULE_YES is the business of upcomingModel written to the shared
        // SchedulingHelper singleton. This happens before the cancel request is sent, whatever its
        // outcome.
        if (rescheduleOption == RescheduleOption.RESCHEDULE_YES) {
            SchedulingHelper.getInstance().businessDetail = upcomingModel?.business
        }

        val model = CancelAppointmentModel()
        // With no upcomingModel or no business, the id falls back to 0, while the key and the
        // appointment type are passed on as null.
        model.setBusinessId(upcomingModel?.business?.businessID ?: 0)
        model.setBusinessKey(upcomingModel?.business?.businessKey)
        model.setAppointmentType(upcomingModel?.appointmentType)

        // Fill model with a single id or all if a guest was not specified
        val ids = LinkedList<String>()

        // A given guest cancels only its own appointmentID. A null guest cancels every appointment
        // id in upcomingModel, and if there is no model the id list is sent empty.
        if (guest != null) {
            ids.add(guest.appointmentID.toString())
        } else {
            for (appointment in upcomingModel?.appointments ?: emptyList()) {
                ids.add(appointment.id.toString())
            }
        }
        model.setIds(ids)
        model.setIsNativeApp("1")

        // The model is built on the calling thread and the request runs on IO. cancelResult gets
        // Loading, then the Resource that getResult builds from the continuation, the response
        // supplier and the error mapper.
        viewModelScope.launch(Dispatchers.IO) {
            cancelResult.postValue(Resource.Loading(true))
            val apiServiceHolder = upcomingRepository.normRemoteDataSource
            val appointmentApi = apiServiceHolder.retrofit.create(AppointmentApi::class.java)
            cancelResult.postValue(apiServiceHolder.getResult(CancelAppointmentContinuation(appointmentApi, model), CancelAppointmentResponseSupplier, UpcomingAppointmentsErrorMapper))
        }
    }

    fun canReschedule() : Boolean {
        // False both when upcomingModel is null and when its flag is null.
        return upcomingModel?.hasTransactionForReservationItem ?: false
    }

    /**
     * Loads one page of upcoming appointments; Loading and then the result go to upcomingResult.
     */
    fun fetchUpcomingAppointments(params: Map<String, String>) {
        viewModelScope.launch(Dispatchers.IO) { UpcomingAppointmentsCoroutine(this@UpcomingViewModel, params).run() }
    }

    /**
     * Loads the workshop dialects; Loading and then the result go to workshopResult.
     */
    fun getDialects() {
        viewModelScope.launch(Dispatchers.IO) { WorkshopDialectsCoroutine(this@UpcomingViewModel).run() }
    }
}
