package app.remote

import app.api2.CheckoutApi
import com.app.peldevik.model.norm.NormSubmitCheckoutModel

/**
 * Result is typed Any, so callers must cast it to the expected response.
 */
suspend fun CheckoutApi.submitContactlessCheckout(
    accessToken: String,
    userIdentity: Boolean,
    payload: NormSubmitCheckoutModel
): Any = this.submitContactlessCheckout(accessToken, userIdentity, payload)
