/*
 * Captures a booking summary and, as a suspend lambda, submits it through createBooking, returning
 * a Retrofit Response that carries the upcoming items list.
 */
package app.remote

import app.api2.BookingApi
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import retrofit2.Response
import com.app.peldevik.model.upcoming.UpcomingModel

/**
 * Suspend block of ReviewAndBookDataSource.saveBooking.
 */
internal class SaveBookingContinuation(
    private val repository: BookingApi,
    private val bookingSummary: BookingSummaryModel
) : suspend () -> Response<List<UpcomingModel>> {
    override suspend fun invoke() = repository.createBooking(bookingSummary)
}
