package app.norm.callbacks

import android.widget.EditText
import activities.BaseActivity
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import k9.b_2
import k9.c_2

/**
 * Each scan outcome records its own telemetry action. b, d and f all log the canceled action.
 */
class CardScanCallback(private val activity: NormAddEditCardActivity) : c_2 {
    override fun a(taskId: String, cardInfo: b_2) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_success)
        )
        // A blank name leaves the name field untouched.
        cardInfo.g?.let { name ->
            if (name.trim().isNotEmpty()) activity.findViewById<EditText>(ViewIds.cardNameEditText).setText(name)
        }
        // The number field is always overwritten, with an empty string when none was read.
        activity.findViewById<EditText>(ViewIds.cardNumberEditText).setText(
            cardInfo.a_5 ?: ""
        )
        val month = cardInfo.c ?: ""
        val year = cardInfo.d ?: ""
        // Expiry is filled only when both parts exist, and year needs at least two characters. For
        // example, month 04 and year 2027 give 04/27.
        if (month.isNotEmpty() && year.isNotEmpty()) {
            val expiry = StringBuilder().append(month).append('/').append(year.substring(2)).toString()
            activity.findViewById<EditText>(ViewIds.cardExpirationEditText).setText(expiry)
        }
    }

    override fun b(taskId: String) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }

    override fun c(taskId: String) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_camera_error)
        )
        // c, d and e show the same error message, while b and f stay silent.
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun d(taskId: String) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun e(taskId: String) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_analyzer_failure)
        )
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun f(taskId: String) {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }
}
