package repository

import app.api2.BusinessApi
import app.remote.UserRemoteDataSource2

/**
 * Business data (info, services, workshops, packages, promotions, auto-billing) over
 * [userRemoteDataSource2]: each call runs one BusinessApi request through the data source's
 * getResult and hands on its Resource.
 */
class BusinessRepository(val userRemoteDataSource2: UserRemoteDataSource2) {

    /** The data source, as the location-listing, payment and card coroutines name it. */
    val remoteApi: UserRemoteDataSource2
        get() = userRemoteDataSource2

    /** The data source, as the payment-methods coroutines name it. */
    val remoteDataSource: UserRemoteDataSource2
        get() = userRemoteDataSource2

    private fun api(): BusinessApi = userRemoteDataSource2.retrofit.create(BusinessApi::class.java)

    suspend fun getBusinessInfo(businessKey: String) =
        userRemoteDataSource2.getResult({ api().getBusinessInfo(businessKey) })

    suspend fun getBusinessServices(businessKey: String) =
        userRemoteDataSource2.getResult({ api().getServices(mapOf("businessKey" to businessKey)) })

    suspend fun getBusinessWorkshopDialects() =
        userRemoteDataSource2.getResult({ api().getWorkshopDialects() })

    suspend fun getActivePackages(businessKey: String) =
        userRemoteDataSource2.getResult({ api().getActivePackages(businessKey) })

    /** The packages at [path] (the business's package list URL), filtered by [params]. */
    suspend fun getBusinessPackages(path: String, params: Map<String, String>) =
        userRemoteDataSource2.getResult({ api().getPackages(path, params) })

    suspend fun getBusinessPromotions(params: Map<String, String>) =
        userRemoteDataSource2.getResult({ api().getPromotions(params) })

    /** The auto-billing summary for [params] (consumer/autobilling/summary). */
    suspend fun autoBilling(params: Map<String, String>) =
        userRemoteDataSource2.getResult({ api().getAutoBillingSummary(params) })
}
