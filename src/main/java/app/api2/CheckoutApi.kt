/*
 * Declares suspend Retrofit calls for checkout. A contactless transaction is read and then
 * submitted by its GUID, with a flag for keeping the card on file. Other calls submit a receipt,
 * add a card for a business and fetch a merchant publishable key.
 */
package app.api2

import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.peldevik.model.norm.NormInvoiceModel
import com.app.peldevik.model.norm.NormSubmitCheckoutModel
import com.app.peldevik.model.scheduling.BusinessTokenModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface CheckoutApi {

    @POST("public/checkout/receipt")
    suspend fun submitReceipt(
        @Body request: Map<String, String>
    ): Response<Boolean>

    @GET("public/checkout/contactless")
    suspend fun getContactlessCheckout(
        @Query("contactlessTransactionGuid") guid: String
    ): Response<NormCheckoutModel>

    /**
     * guid and saveCardOnFile travel as query parameters while the checkout data goes in the body;
     * the GUID uses the same contactlessTransactionGuid parameter as the GET above.
     */
    @POST("public/checkout/contactless")
    suspend fun submitContactlessCheckout(
        @Query("contactlessTransactionGuid") guid: String,
        @Query("saveCardOnFile") saveCardOnFile: Boolean,
        @Body request: NormSubmitCheckoutModel
    ): Response<NormInvoiceModel>

    @POST("consumer/profile/{businessKey}/creditcard")
    suspend fun addCreditCard(
        @Path("businessKey") businessKey: String,
        @Body request: ClientCreditCardModel
    ): Response<BusinessPaymentModel>

    @GET("public/billing/merchantpublishablekey")
    suspend fun getMerchantPublishableKey(
        @QueryMap params: Map<String, String>
    ): Response<BusinessTokenModel>
}
