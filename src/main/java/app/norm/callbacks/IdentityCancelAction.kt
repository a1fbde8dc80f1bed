/*
 * Cancel action of the identity verification dialog. It logs the click, closes the dialog, reports
 * NORM_WRONG_CLIENT both as a norm state and as a hub method, stops the SignalR connection, then
 * replaces this screen with the incorrect-info screen.
 */
package app.norm.callbacks

import android.content.Intent
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.app.schedulicity.ui.activity.norm.NormIncorrectInfoActivity
import app.signalr.NormSignalRHelper
import app.ui.dialogs.NormIdentityVerificationDialog

class IdentityCancelAction(
    private val activity: NormAddEditCardActivity,
    private val presenter: NormIdentityVerificationDialog
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_norm_identity_verification_cancel)
        )
        presenter.dismiss()
        activity.normUIHelper.reportNormState(activity, NormSignalRHelper.NormEvent.NORM_WRONG_CLIENT)
        activity.normUIHelper.signalRHelper
            .sendHubMethod(NormSignalRHelper.NormMethod.NORM_WRONG_CLIENT)
        // The connection is stopped only after the wrong-client hub method has been sent.
        activity.normUIHelper.signalRHelper.stopConnection()
        val intent = Intent(activity, NormIncorrectInfoActivity::class.java)
        // The business name comes from this activity's own launch intent, and is null if that
        // extra was absent.
        intent.putExtra("businessName", activity.intent.getStringExtra("businessName"))
        val navigator = activity.coordinator.navigator
        navigator.activity.startActivity(intent)
        navigator.slideInFromRight()
        activity.finish()
    }
}
