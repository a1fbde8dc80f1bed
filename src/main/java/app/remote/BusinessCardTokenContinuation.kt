/*
 * Defers the CheckoutApi request for the merchant publishable key, as a suspend function object
 * that passes the captured params on each invoke.
 */
package app.remote

import app.api2.CheckoutApi
import retrofit2.Response
import com.app.peldevik.model.scheduling.BusinessTokenModel

class BusinessCardTokenContinuation(val dataSource: CheckoutApi, val params: Map<String, String>) : suspend () -> Response<BusinessTokenModel> {

    override suspend fun invoke() = dataSource.getMerchantPublishableKey(params)
}
