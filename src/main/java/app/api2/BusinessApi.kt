/*
 * Declares suspend Retrofit calls around a business. Public calls look up its details, main
 * location, services, promotions, workshop dialects and schedulable providers. Consumer calls
 * cover packages, payments, auto-billing and stored cards. Card tokenization has two calls: one
 * posts card data to a caller-given URL with a public key header, and one posts a string map to
 * the consumer cctoken path. Each method returns the raw Response, so an HTTP error arrives as an
 * unsuccessful response rather than an exception.
 */
package app.api2

import com.app.peldevik.model.account.AutoBillingSummaryModel
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.peldevik.model.clearent.ClearentCardDataModel
import com.app.peldevik.model.clearent.ClearentTokenDataModel
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.ClearentCardTokenModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.app.schedulicity.model.scheduling.PackageModel
import com.app.schedulicity.model.scheduling.PromotionModel
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.WorkshopDialectModel
import com.app.peldevik.model.scheduling.summary.BusinessMainLocationModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface BusinessApi {

    /**
     * Same path as getBusinessInfo; the two differ only in which model the response is parsed
     * into.
     */
    @GET("public/business/{businessKey}")
    suspend fun getBusiness(
        @Path("businessKey") businessKey: String
    ): Response<BusinessModel>

    @GET("consumer/business/payment")
    suspend fun getBusinessPayments(): Response<List<BusinessPaymentModel>>

    /**
     * Each map entry is sent as a separate query parameter.
     */
    @GET("consumer/autobilling/summary")
    suspend fun getAutoBillingSummary(
        @QueryMap params: Map<String, String>
    ): Response<AutoBillingSummaryModel>

    @GET("public/business/{businessKey}")
    suspend fun getBusinessInfo(
        @Path("businessKey") businessKey: String
    ): Response<BusinessInfoModel>

    @GET("public/business/{businessKey}/mainlocation")
    suspend fun getBusinessMainLocation(
        @Path("businessKey") businessKey: String
    ): Response<BusinessMainLocationModel>

    @GET("consumer/package/{businessKey}")
    suspend fun getActivePackages(
        @Path("businessKey") businessKey: String
    ): Response<List<ActivePackageModel>>

    /**
     * url supplies the whole location, and each entry of params is appended to it as a query
     * parameter.
     */
    @GET
    suspend fun getPackages(
        @Url url: String,
        @QueryMap params: Map<String, String>
    ): Response<List<PackageModel>>

    @GET("public/service")
    suspend fun getServices(
        @QueryMap params: Map<String, String>
    ): Response<List<ServiceModel>>

    @GET("public/dialect/workshop")
    suspend fun getWorkshopDialects(): Response<List<WorkshopDialectModel>>

    @GET("public/schedulablebusiness/mainlocation")
    suspend fun getLinkedAccountsProviders(
        @QueryMap params: Map<String, String>
    ): Response<List<LinkedAccountsProviderModel>>

    @GET("public/promotion")
    suspend fun getPromotions(
        @QueryMap params: Map<String, String>
    ): Response<List<PromotionModel>>

    /**
     * Unlike the token call below, this posts to a consumer billing path relative to the base URL.
     */
    @POST("consumer/billing/cctoken")
    suspend fun createClearentCardToken(
        @Body request: Map<String, String>
    ): Response<ClearentCardTokenModel>

    /**
     * The Accept header is fixed for every call. url replaces the base URL path, so it must point
     * at the token service itself, and publicKey is sent as the Public-Key header.
     */
    @Headers("Accept: application/json")
    @POST
    suspend fun createClearentToken(
        @Url url: String,
        @Body clearentCardData: ClearentCardDataModel,
        @Header("Public-Key") publicKey: String
    ): Response<ClearentTokenDataModel>

    /**
     * body() is null when the response is not successful, so check isSuccessful before trusting
     * the Boolean.
     */
    @DELETE("consumer/profile/{businessKey}/creditcard")
    suspend fun deleteCreditCard(
        @Path("businessKey") businessKey: String
    ): Response<Boolean>

}
