/*
 * Adapts the activity's notifyCheckoutReady into a zero-argument callback; each invoke forwards
 * directly to that method.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import kotlin.jvm.internal.Lambda

class ResumePaymentAction(val activity: NormConfirmPaymentActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        val  activity = this.activity
        activity.notifyCheckoutReady()
    }
}
