package app.remote

import app.api2.CheckoutApi

/**
 * The checkoutId is forwarded exactly as given to getContactlessCheckout.
 */
class CheckoutContinuation(val dataSource: CheckoutApi, val checkoutId: String) {

    suspend operator fun invoke() = dataSource.getContactlessCheckout(checkoutId)
}
