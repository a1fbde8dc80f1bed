/*
 * Turns card-scanner callbacks into updates on the payment screen it was built with. Every
 * callback first records a telemetry click event on the activity's current page. A successful scan
 * then copies the name, number and expiry into the card form and passes the expiry to the
 * activity's validation. The camera-error, aborted and analyzer-failure callbacks also show one
 * shared error message, and no callback reads its id argument.
 */
package app.payment.scan

import activities.BaseActivity
import android.widget.EditText
import app.resources.ViewIds
import com.beldalio.cardscan.ui.CardScanListener
import com.beldalio.cardscan.ui.CardScanResult
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity

class CardScanCallback(val activity: PaymentActivity) : CardScanListener {
    override fun onScanSuccess(id: String?, result: CardScanResult) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_success)
        )
        // The name field is only overwritten when the scan returned visible text, so a blank or
        // missing name keeps whatever the user typed.
        val nameValue = result.name
        if (nameValue != null && nameValue.trim().isNotEmpty()) {
            activity.findViewById<EditText>(ViewIds.cardNameEditText).setText(
                nameValue
            )
        }
        // The number field is always written, so a missing number clears it to an empty string.
        val cc_number = result.number ?: ""
        activity.findViewById<EditText>(ViewIds.cardNumberEditText).setText(
            cc_number
        )
        val month = result.expMonth ?: ""
        val year = result.expYear ?: ""

        if (month.isNotEmpty() && year.isNotEmpty()) {
            // The year loses its first two characters and must hold at least two: month 3 and year
            // 2027 give 3/27.
            var expire = "$month/${year.substring(2)}"

            // The field receives the unpadded text, such as 3/27; only the copy sent for
            // validation is padded below.
            activity.findViewById<EditText>(ViewIds.cardExpirationEditText).setText(
                expire
            )

            // Single-digit months are padded so the value reads MM/YY
            if (expire.length < 5) {
                // For example 3/27 becomes 03/27, while 12/27 already has five characters and
                // stays as it is.
                expire = "0$expire"
            }
            activity.validateExpiration(expire)
        }
    }

    override fun onScanCanceled(id: String?) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }

    override fun onCameraError(id: String?) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_camera_error)
        )
        activity.showMessage(
            activity.getString(R.string.message_card_scan_error),
            BaseActivity.MessageType.ERROR
        )
    }

    /**
     * Aborting reports the same telemetry action as a cancel, but unlike a cancel or dismissal it
     * also shows the scan error message.
     */
    override fun onScanAborted(id: String?) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
        activity.showMessage(
            activity.getString(R.string.message_card_scan_error),
            BaseActivity.MessageType.ERROR
        )
    }

    override fun onAnalyzerFailure(id: String?) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_analyzer_failure)
        )
        activity.showMessage(
            activity.getString(R.string.message_card_scan_error),
            BaseActivity.MessageType.ERROR
        )
    }

    override fun onScanDismissed(id: String?) {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_client_scan_card_canceled)
        )
    }
}
