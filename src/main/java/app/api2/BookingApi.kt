/*
 * Declares the booking flow as suspend Retrofit calls: a group pre-booking request is posted to
 * get a summary. The summary type it returns is the body type of both later calls, which book
 * either directly or onto a waitlist and answer with the resulting appointments.
 */
package app.api2

import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import com.app.peldevik.model.upcoming.UpcomingModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface BookingApi {

    @POST("consumer/booking/summary")
    suspend fun getBookingSummary(
        @Body request: GroupPreBookingModel
    ): Response<BookingSummaryModel>

    @POST("consumer/booking")
    suspend fun createBooking(
        @Body request: BookingSummaryModel
    ): Response<List<UpcomingModel>>

    @POST("consumer/booking/waitlist")
    suspend fun createWaitlistBooking(
        @Body request: BookingSummaryModel
    ): Response<List<UpcomingModel>>
}
