/*
 * Saves the booking from the view model's originalBookingSummary. It posts Loading, then the
 * getResult outcome, and ReviewAndBookErrorMapper maps any failures.
 */
package app.viewmodel.coroutines

import app.api2.BookingApi
import resource.Resource
import app.remote.ReviewAndBookErrorMapper
import app.remote.SaveBookingContinuation
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.peldevik.view_model.ReviewAndBookViewModel

/**
 * Same flow as saveBookingCoroutine, but it uses SaveBookingContinuation. Both post to
 * upcomingResult.
 */
suspend fun ReviewAndBookViewModel.saveBookingAltCoroutine() {
    val liveData = upcomingResult
    liveData.postValue(Resource.Loading(true))
    val remoteDataSource = bookingRepository.retrofitDataSource
    // The value is read once into a local, so the same value is null-checked and sent. When it is
    // null, a default BookingSummaryModel() is sent and the call still runs.
    val originalBookingSummary = originalBookingSummary
    val result = remoteDataSource.getResult(
        SaveBookingContinuation(
            remoteDataSource.retrofit.create(BookingApi::class.java),
            originalBookingSummary ?: BookingSummaryModel()
        ), onFailure = ReviewAndBookErrorMapper
    )
    liveData.postValue(result)
}
