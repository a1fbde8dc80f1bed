/*
 * Declares suspend Retrofit calls for a consumer's appointments: listing upcoming ones with query
 * filters, cancelling a reservation and loading rebook items. Each returns the raw Response, so
 * callers check success before reading the body.
 */
package app.api2

import com.app.peldevik.model.rebook.RebookItemsModel
import com.app.schedulicity.model.upcoming.CancelAppointmentModel
import com.app.peldevik.model.upcoming.CancelAppointmentResponseModel
import com.app.peldevik.model.upcoming.UpcomingModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface AppointmentApi {

    @GET("consumer/appointment")
    suspend fun getUpcomingAppointments(
        @QueryMap params: Map<String, String>
    ): Response<List<UpcomingModel>>

    @POST("consumer/reservation/cancel")
    suspend fun cancelAppointment(
        @Body request: CancelAppointmentModel
    ): Response<CancelAppointmentResponseModel>

    /**
     * The whole request location comes from url at call time, since no fixed path is declared.
     */
    @GET
    suspend fun getRebookItems(
        @Url url: String
    ): Response<RebookItemsModel>
}
