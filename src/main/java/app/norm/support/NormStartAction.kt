/*
 * Runs the caller's hook, sends NORM_START, then waits for NORM_CANCEL to tear the session down
 * and open the canceled screen.
 */
package app.norm.support

import android.content.Intent
import activities.BaseActivity
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormTransactionCanceledActivity
import app.signalr.NormSignalRHelper

class NormStartAction(
    val beforeStart: () -> Unit,
    val tracker: NormStateTracker,
    val activity: BaseActivity,
    val businessName: String,
) : () -> Unit {

    override fun invoke() {
        beforeStart()
        tracker.normSignalRHelper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_START)
        // Removes all Norm listeners before acting, this handler included.
        tracker.normSignalRHelper.addNormListener(NormSignalRHelper.NormEvent.NORM_CANCEL) {
            tracker.normSignalRHelper.removeAllNormListeners()
            // When suppressed, the cancel is not acknowledged and the screen gets no businessName
            // extra.
            if (tracker.suppressed.not()) {
                tracker.normSignalRHelper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_CANCEL_ACK)
            }
            tracker.normSignalRHelper.stopConnection()
            SchedulingHelper.clearInstance()
            val intent = Intent(activity, NormTransactionCanceledActivity::class.java)
            if (tracker.suppressed.not()) {
                intent.putExtra("businessName", businessName)
            }
            // Reset before navigating but after both checks read it, so the next cancel is handled
            // normally.
            tracker.suppressed = false
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }
}
