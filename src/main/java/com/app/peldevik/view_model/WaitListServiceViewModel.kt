/*
 * Keeps the state of a wait-list service request form: the chosen services and classes, date,
 * time, notes, contact, day availability, card and submitting flag. Most values are held both in a
 * plain field and in a LiveData. The update methods and onTimeAvailabilityChanged write both, so
 * readers of either see the same value. timeLabel follows timeAvailabilityLiveData and maps each
 * posted availability to its range label resource.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.viewmodel.base.StateViewModel
import com.app.peldevik.model.scheduling.DayAvailability
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.TimeAvailabilityModel
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.peldevik.model.scheduling.summary.DefaultCardModel
import picker.TimeAvailabilityViewModel
import resource.Resource
import repository.ApiRepository
import repository.ServiceProviderRepository
import repository.WaitListRepository

class WaitListServiceViewModel(
    val serviceRepository: ServiceProviderRepository,
    val classRepository: WaitListRepository,
    val waitListRepository: ApiRepository) : StateViewModel(),
    TimeAvailabilityViewModel {

    var serviceIds : IntArray? = null
    var classIds : IntArray? = null
    var selectedDate: String? = null
    var selectedTime: String? = null
    var notes: String? = null
    var contactInfo: ContactInfoModel? = null
    var dayAvailability: DayAvailability? = null
    var isSubmitting: Boolean = false

    val submitResult = MutableLiveData<Resource<Boolean>>()
    var timeAvailability: TimeAvailabilityModel = TimeAvailabilityModel()
    val timeAvailabilityLiveData = MutableLiveData<TimeAvailabilityModel>()
    /**
     * The initial timeAvailability field is never posted, so timeLabel emits nothing until
     * onTimeAvailabilityChanged runs. The map recomputes only while timeLabel is observed.
     */
    val timeLabel: LiveData<Int> = Transformations.map(timeAvailabilityLiveData) { timeAvailability ->
        timeAvailability.getRangeLabel()
    }
    val notesLiveData = MutableLiveData<String>()
    val contactLiveData = MutableLiveData<ContactInfoModel>()
    val servicesLiveData = MutableLiveData<List<ServiceModel>>()
    val dayAvailabilityLiveData = MutableLiveData<DayAvailability>()
    val submittingLiveData = MutableLiveData<Boolean>()
    val cardLiveData = MutableLiveData<DefaultCardModel>()
    var clientProfileResult = MutableLiveData<Resource<ClientProfileModel>>()

    override fun onTimeAvailabilityChanged(availability: TimeAvailabilityModel) {
        timeAvailability = availability
        // postValue lets this be called off the main thread. The field changes at once, but
        // observers see the new value only after the main thread handles the post.
        timeAvailabilityLiveData.postValue(timeAvailability)
    }

    /**
     * The update functions keep each field and the LiveData the form observes in step; they run
     * on the main thread.
     */
    fun updateNotes(value: String) {
        notes = value
        notesLiveData.value = value
    }

    fun updateContactInfo(value: ContactInfoModel?) {
        contactInfo = value
        contactLiveData.value = value
    }

    fun updateSubmitting(value: Boolean) {
        isSubmitting = value
        submittingLiveData.value = value
    }

    fun updateDayAvailability(value: DayAvailability) {
        dayAvailability = value
        dayAvailabilityLiveData.value = value
    }

    /**
     * Unlike the other updates, the card has no plain field; it is held only in cardLiveData.
     */
    fun updateCard(value: DefaultCardModel) {
        cardLiveData.value = value
    }

    /**
     * The second array is stored as classIds, so classIds holds whatever the caller passes as
     * providerIds.
     */
    fun setServiceIds(serviceIds: IntArray, providerIds: IntArray) {
        this.serviceIds = serviceIds
        classIds = providerIds
    }
}
