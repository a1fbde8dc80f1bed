/*
 * Dismisses the gratuity sheet when its cancel action is chosen, after logging a click event for
 * the current telemetry page.
 */
package app.norm.callbacks

import app.ui.dialogs.NormGratuityDialog
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity

class GratuityCancelAction(
        private val activity: NormConfirmPaymentActivity,
        private val sheet: NormGratuityDialog
) : Function0<Unit> {
    override fun invoke() {
        // The event is sent before dismissal.
        activity.mTelemetryHelper.sendClickEvent(
                activity,
                activity.telemetryPage,
                activity.getString(R.string.telemetry_action_norm_gratuity_cancel)
        )
        sheet.dismiss()
    }
}
