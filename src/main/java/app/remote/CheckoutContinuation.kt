/*
 * Defers fetching a contactless checkout by id from CheckoutApi until invoked, and returns the
 * Retrofit Response unchanged.
 */
package app.remote

import app.api2.CheckoutApi
import retrofit2.Response
import com.app.peldevik.model.norm.NormCheckoutModel

class CheckoutContinuation(val dataSource: CheckoutApi, val checkoutId: String) : suspend () -> Response<NormCheckoutModel> {

    override suspend fun invoke() = dataSource.getContactlessCheckout(checkoutId)
}
