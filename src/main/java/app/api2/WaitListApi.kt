/*
 * Declares suspend Retrofit calls for waitlists: listing entries by query parameters, joining a
 * service waitlist, and cancelling either by an id in the path or with a request body. Each write
 * answers with a Boolean body, which callers read after checking success.
 */
package app.api2

import com.app.peldevik.model.waitlist.CancelWaitListModel
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.schedulicity.model.waitlist.WaitListRequestModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface WaitListApi {

    @GET("consumer/appointment/waitlist")
    suspend fun getWaitlist(
        @QueryMap params: Map<String, String>
    ): Response<List<WaitListModel>>

    /**
     * The Int id is converted to text in the path.
     */
    @POST("consumer/reservation/cancelservicewaitlist/{waitListId}")
    suspend fun cancelServiceWaitlist(
        @Path("waitListId") waitListId: Int
    ): Response<Boolean>

    @POST("consumer/reservation/cancelwaitlist")
    suspend fun cancelWaitlist(
        @Body request: CancelWaitListModel
    ): Response<Boolean>

    @POST("consumer/booking/servicewaitlist")
    suspend fun joinServiceWaitlist(
        @Body request: WaitListRequestModel
    ): Response<Boolean>
}
