/*
 * Dialog click listener that logs a date-selection click event and then writes the chosen expiry
 * into the form's expiration field as month/year.
 */
package app.scheduling.classes

import android.content.DialogInterface
import android.widget.EditText
import app.resources.ViewIds
import helpers.CardExpiry
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class ExpirationDateClickListener(
    val fragment: ClearentPaymentFormFragment,
    val activity: PaymentActivity,
    val expiry: CardExpiry,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // When telemetryTracker is null the event is skipped, but the field is still filled.
        fragment.telemetryTracker?.sendClickEvent(
            activity,
            fragment.pageName,
            fragment.getString(R.string.telemetry_action_scheduling_payment_select_date),
        )

        // The month is written as its string form, and no padding is added here.
        val month = expiry.month
        // Two-digit year, e.g. 2027 -> "27"
        val year = "${expiry.year}".substring(2)
        (fragment.view?.findViewById<EditText>(ViewIds.cardExpirationEditText) as EditText)
            .setText("$month/$year")
    }
}
