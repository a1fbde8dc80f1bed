/*
 * Proceeds to checkout from the gratuity step, logging a continue click event for the current
 * telemetry page first.
 */
package app.norm.callbacks

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity

class GratuityContinueAction(private val activity: NormConfirmPaymentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.mTelemetryHelper.sendClickEvent(
                activity,
                activity.telemetryPage,
                activity.getString(R.string.telemetry_action_norm_gratuity_continue)
        )
        activity.submitCheckout()
    }
}
