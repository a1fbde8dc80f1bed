/*
 * Captures a booking summary and, as a suspend lambda, submits it through createWaitlistBooking;
 * it differs from SaveBookingContinuation only in the API method it calls.
 */
package app.remote

import app.api2.BookingApi
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import retrofit2.Response
import com.app.peldevik.model.upcoming.UpcomingModel

/**
 * Suspend block of ReviewAndBookDataSource.saveWaitListBooking.
 */
internal class SaveWaitListBookingContinuation(
    private val repository: BookingApi,
    private val bookingSummary: BookingSummaryModel
) : suspend () -> Response<List<UpcomingModel>> {
    override suspend fun invoke() = repository.createWaitlistBooking(bookingSummary)
}
