package repository

import app.api2.BusinessApi
import app.remote.BusinessApiDataSource

/**
 * Business data (info, services, workshops, packages, promotions, auto-billing) over
 * [businessApiDataSource]: each call runs one BusinessApi request through the data source's
 * getResult and hands on its Resource.
 */
class BusinessRepository(val businessApiDataSource: BusinessApiDataSource) {

    /** The data source, as the location-listing, payment and card coroutines name it. */
    val remoteApi: BusinessApiDataSource
        get() = businessApiDataSource

    /** The data source, as the payment-methods coroutines name it. */
    val remoteDataSource: BusinessApiDataSource
        get() = businessApiDataSource

    private fun api(): BusinessApi = businessApiDataSource.retrofit.create(BusinessApi::class.java)

    suspend fun getBusinessInfo(businessKey: String) =
        businessApiDataSource.getResult({ api().getBusinessInfo(businessKey) })

    suspend fun getBusinessServices(businessKey: String) =
        businessApiDataSource.getResult({ api().getServices(mapOf("businessKey" to businessKey)) })

    suspend fun getBusinessWorkshopDialects() =
        businessApiDataSource.getResult({ api().getWorkshopDialects() })

    suspend fun getActivePackages(businessKey: String) =
        businessApiDataSource.getResult({ api().getActivePackages(businessKey) })

    /** The packages at [path] (the business's package list URL), filtered by [params]. */
    suspend fun getBusinessPackages(path: String, params: Map<String, String>) =
        businessApiDataSource.getResult({ api().getPackages(path, params) })

    suspend fun getBusinessPromotions(params: Map<String, String>) =
        businessApiDataSource.getResult({ api().getPromotions(params) })

    /** The auto-billing summary for [params] (consumer/autobilling/summary). */
    suspend fun autoBilling(params: Map<String, String>) =
        businessApiDataSource.getResult({ api().getAutoBillingSummary(params) })
}
