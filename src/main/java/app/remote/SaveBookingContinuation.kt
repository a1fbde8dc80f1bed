package app.remote

import app.api2.BookingApi
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel

/**
 * Suspend block of ReviewAndBookDataSource.saveBooking.
 */
internal class SaveBookingContinuation(
    private val repository: BookingApi,
    private val bookingSummary: BookingSummaryModel
) {
    /**
     * Nothing is sent at construction; each invoke issues its own createBooking call.
     */
    suspend operator fun invoke() = repository.createBooking(bookingSummary)
}
