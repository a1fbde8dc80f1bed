/*
 * Declares two suspend Retrofit calls to the same provider listing path: one takes arbitrary query
 * parameters, the other only a ServiceIDs value.
 */
package app.api2

import com.app.schedulicity.model.scheduling.ServiceProviderModel
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ServiceProviderApi {

    @GET("public/serviceprovider")
    suspend fun getServiceProviders(
        @QueryMap params: Map<String, String>
    ): Response<List<ServiceProviderModel>>

    /**
     * serviceIds is sent as a single parameter value.
     */
    @GET("public/serviceprovider")
    suspend fun getServiceProvidersByServiceIds(
        @Query("ServiceIDs") serviceIds: String
    ): Response<List<ServiceProviderModel>>
}
