/*
 * Declares suspend Retrofit calls for the user and their businesses. They read and update the user
 * profile and add or remove the user-level card. They also list favourite and linked businesses,
 * update per-business settings and fetch active packages. Several paths are shared: two GETs of
 * consumer/business/ parse into different models, and two POSTs to consumer/business/{businessKey}
 * differ only in the value type of the body map.
 */
package app.api2

import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.scheduling.ActivePackageModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface ClientApi {

    @GET("consumer/profile")
    suspend fun getClientProfile(
        @QueryMap params: Map<String, String>
    ): Response<ClientProfileModel>

    @POST("user/profile/creditcard")
    suspend fun addUserCreditCard(
        @Body request: ClientCreditCardModel
    ): Response<Boolean>

    @DELETE("user/profile/creditcard")
    suspend fun deleteUserCreditCard(): Response<Boolean>

    @GET("user/profile")
    suspend fun getUserProfile(): Response<ProfileModel>

    @GET("consumer/business/favorites")
    suspend fun getFavoriteBusinesses(): Response<List<BusinessDetailModel>>

    /**
     * Same endpoint as getBusinessDetails; only the parsed model differs.
     */
    @GET("consumer/business/")
    suspend fun getBusinesses(): Response<List<BusinessModel>>

    /**
     * Values here are strings; updateBusinessSettings posts to the same path with Boolean values.
     */
    @POST("consumer/business/{businessKey}")
    suspend fun updateBusiness(
        @Path("businessKey") businessKey: String,
        @Body request: Map<String, String>
    ): Response<List<BusinessDetailModel>>

    @GET("consumer/business/")
    suspend fun getBusinessDetails(): Response<List<BusinessDetailModel>>

    @POST("user/profile")
    suspend fun updateUserProfile(
        @Body request: ProfileModel
    ): Response<ProfileModel>

    /**
     * Same request as BusinessApi.getActivePackages.
     */
    @GET("consumer/package/{businessKey}")
    suspend fun getActivePackagesByBusiness(
        @Path("businessKey") businessKey: String
    ): Response<List<ActivePackageModel>>

    @POST("consumer/business/{businessKey}")
    suspend fun updateBusinessSettings(
        @Path("businessKey") businessKey: String,
        @Body request: Map<String, Boolean>
    ): Response<List<BusinessDetailModel>>
}
