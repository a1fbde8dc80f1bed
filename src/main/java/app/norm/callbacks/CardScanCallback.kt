/*
 * Receives card-scanner outcomes for the add/edit card screen and reflects them in the form or in
 * messages. On success the scanned name, number and expiry are written into the card EditTexts,
 * which also fires any text callbacks attached to those fields. The other handlers only send
 * telemetry and, for some outcomes, show an error banner; none of them touches the form. Every
 * handler ignores taskId and reaches into the activity for its views, strings or telemetry helper,
 * so it needs that activity to still be alive.
 */
package app.norm.callbacks

import android.widget.EditText
import activities.BaseActivity
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.beldalio.cardscan.ui.CardScanResult
import com.beldalio.cardscan.ui.CardScanListener

/**
 * Each scan outcome records its own telemetry action. onScanCanceled, onScanAborted and
 * onScanDismissed all log the canceled action.
 */
class CardScanCallback(private val activity: NormAddEditCardActivity) : CardScanListener {
    override fun onScanSuccess(taskId: String, cardInfo: CardScanResult) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_success)
        )
        // A null or blank scanned name leaves whatever the user already typed in the name field.
        cardInfo.name?.let { name ->
            if (name.trim().isNotEmpty()) activity.findViewById<EditText>(ViewIds.cardNameEditText).setText(name)
        }
        // The number field is always overwritten; a missing number clears it to empty.
        activity.findViewById<EditText>(ViewIds.cardNumberEditText).setText(
            cardInfo.number ?: ""
        )
        val month = cardInfo.expMonth ?: ""
        val year = cardInfo.expYear ?: ""
        // Expiry is filled only when both parts are present, as month, slash, then the year
        // without its first two characters, e.g. month "08" and year "2027" give "08/27".
        if (month.isNotEmpty() && year.isNotEmpty()) {
            val expiry = StringBuilder().append(month).append('/').append(year.substring(2)).toString()
            activity.findViewById<EditText>(ViewIds.cardExpirationEditText).setText(expiry)
        }
    }

    override fun onScanCanceled(taskId: String) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }

    override fun onCameraError(taskId: String) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_camera_error)
        )
        // onCameraError, onScanAborted and onAnalyzerFailure show the same error message, while
        // onScanCanceled and onScanDismissed stay silent.
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun onScanAborted(taskId: String) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun onAnalyzerFailure(taskId: String) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_analyzer_failure)
        )
        activity.showMessage(activity.getString(R.string.message_card_scan_error), BaseActivity.MessageType.ERROR)
    }

    override fun onScanDismissed(taskId: String) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.screenName(),
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }
}
