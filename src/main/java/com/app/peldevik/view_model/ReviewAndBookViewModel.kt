package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.UpdateUserAddressCoroutine
import app.viewmodel.coroutines.getPrebookingSummaryCoroutine
import app.norm.support.SchedulingHelper
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import resource.Resource
import repository.BookingRepository

class ReviewAndBookViewModel(
    val bookingRepository: BookingRepository)
    : ViewModel() {

    /**
     * Read once on first access and cached for this view model's lifetime, so later changes to the
     * helper's waitlist flag are not seen here.
     */
    private val featureEnabled by lazy {
        SchedulingHelper.getInstance().isWaitlist
    }

    /**
     * Always returns the cached value from the first read.
     */
    fun isFeatureEnabled() : Boolean {
        return featureEnabled
    }

    var canBookResult = MutableLiveData<Boolean>()
    var bookingSummaryResult = MutableLiveData<Resource<BookingSummaryModel>>()
    var upcomingResult = MutableLiveData<Resource<List<com.app.peldevik.model.upcoming.UpcomingModel>>>()
    var profileResult = MutableLiveData<Resource<ProfileModel>>()
    var bookingSummary: BookingSummaryModel? = null
    var originalBookingSummary: BookingSummaryModel? = null
    var selectedDate: String? = null
    var isRebooking: Boolean = false

    /**
     * Set once the client has picked the appointment's address on the review screen.
     */
    var appointmentLocationSet: Boolean = false

    /**
     * Sends the client's address with its profile; Loading and then the result go to
     * profileResult. Suspends until the request is done.
     */
    suspend fun updateUserAddress(profile: ProfileModel) {
        coroutineScope { with(UpdateUserAddressCoroutine(this@ReviewAndBookViewModel, profile)) { invoke() } }
    }

    /**
     * Requests the summary of the booking; Loading and then the result go to bookingSummaryResult.
     */
    fun getPrebookingSummary(bookingRequest: GroupPreBookingModel) {
        viewModelScope.launch(Dispatchers.IO) { getPrebookingSummaryCoroutine(bookingRequest) }
    }
}
