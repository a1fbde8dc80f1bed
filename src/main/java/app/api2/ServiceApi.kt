/*
 * Declares one suspend Retrofit call listing services by query parameters, the same request as
 * BusinessApi.getServices.
 */
package app.api2

import com.app.schedulicity.model.scheduling.ServiceModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface ServiceApi {

    @GET("public/service")
    suspend fun getServices(
        @QueryMap params: Map<String, String>
    ): Response<List<ServiceModel>>
}
