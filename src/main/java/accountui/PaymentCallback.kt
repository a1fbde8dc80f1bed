/*
 * Callbacks for a business payment that was updated or removed; payment may be null.
 */
package accountui

import com.app.peldevik.model.account.BusinessPaymentModel

interface PaymentCallback {
    fun onPaymentUpdated(payment: BusinessPaymentModel?)

    fun onPaymentRemoved(payment: BusinessPaymentModel?)
}
