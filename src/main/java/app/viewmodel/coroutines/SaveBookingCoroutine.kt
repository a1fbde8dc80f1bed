/*
 * Saves a wait-list booking built from the view model's originalBookingSummary. It posts Loading
 * and then the result to upcomingResult, and ReviewAndBookErrorMapper maps any errors.
 */
package app.viewmodel.coroutines

import app.api2.BookingApi
import resource.Resource
import app.remote.ReviewAndBookErrorMapper
import app.remote.SaveWaitListBookingContinuation
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.peldevik.view_model.ReviewAndBookViewModel

suspend fun ReviewAndBookViewModel.saveBookingCoroutine() {
    val liveData = upcomingResult
    liveData.postValue(Resource.Loading(true))
    val remoteDataSource = bookingRepository.retrofitDataSource
    val originalBookingSummary = originalBookingSummary
    // A null summary falls back to an empty BookingSummaryModel(), so the request is still sent
    // and not skipped.
    val result = remoteDataSource.getResult(
        SaveWaitListBookingContinuation(
            remoteDataSource.retrofit.create(BookingApi::class.java),
            originalBookingSummary ?: BookingSummaryModel()
        ), onFailure = ReviewAndBookErrorMapper
    )
    liveData.postValue(result)
}
