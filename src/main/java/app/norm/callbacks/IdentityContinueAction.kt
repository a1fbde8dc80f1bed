/*
 * Continue action of the identity verification dialog: logs the click, sets viewModel.isValid to
 * false, closes the dialog and then runs the caller's onContinue.
 */
package app.norm.callbacks

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import app.ui.dialogs.NormIdentityVerificationDialog

class IdentityContinueAction(
    private val activity: NormAddEditCardActivity,
    private val presenter: NormIdentityVerificationDialog,
    private val onContinue: () -> Unit
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_norm_identity_verification_continue)
        )
        // isValid is what StripeTokenCallback returns to the caller as the clientIdentityVerified
        // extra.
        activity.viewModel.isValid = false
        presenter.dismiss()
        onContinue()
    }
}
