/*
 * Declares one suspend Retrofit call listing class sessions, filtered by whatever query parameters
 * the caller passes.
 */
package app.api2

import com.app.schedulicity.model.scheduling.ClassSessionModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ClassSessionApi {

    @GET("public/classsession")
    suspend fun getClassSessions(
        @QueryMap params: Map<String, String>
    ): Response<List<ClassSessionModel>>
}
