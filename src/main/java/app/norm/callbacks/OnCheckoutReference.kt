/*
 * Wraps a NormConfirmPaymentActivity as a function of NormCheckoutModel; the activity is held as
 * Any and cast back on each call, keeping it referenced while the function is held.
 */
package app.norm.callbacks

import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity

/**
 * Bound to the activity; invoke calls bindCheckout.
 */
class OnCheckoutReference(activity: NormConfirmPaymentActivity) : Function1<NormCheckoutModel, Unit> {
    private val receiver: Any = activity
    override fun invoke(p1: NormCheckoutModel) {
        val activity = this.receiver as NormConfirmPaymentActivity
        activity.bindCheckout(p1)
    }
}
