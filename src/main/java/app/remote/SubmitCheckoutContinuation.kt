package app.remote

import app.api2.CheckoutApi
import com.app.peldevik.model.norm.NormSubmitCheckoutModel

/**
 * The result is the checkout call's Response.
 */
suspend fun CheckoutApi.submitContactlessCheckout(
    accessToken: String,
    userIdentity: Boolean,
    payload: NormSubmitCheckoutModel
) = this.submitContactlessCheckout(accessToken, userIdentity, payload)
