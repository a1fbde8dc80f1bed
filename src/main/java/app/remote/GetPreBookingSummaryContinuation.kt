package app.remote

import app.api2.BookingApi
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel

/**
 * Sends the group model to getBookingSummary; the response comes back untyped as Any.
 */
suspend fun BookingApi.getPreBookingSummary(preBookingModel: GroupPreBookingModel): Any =
    this.getBookingSummary(preBookingModel)
