package app.remote

import app.api2.BookingApi
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel

/**
 * Sends the group model to getBookingSummary; the result is its Response.
 */
suspend fun BookingApi.getPreBookingSummary(preBookingModel: GroupPreBookingModel) =
    this.getBookingSummary(preBookingModel)
