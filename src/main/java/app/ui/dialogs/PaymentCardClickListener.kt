/*
 * Handles the three buttons of a RemoveCardPreferencesDialog: 0 replaces the card, 1 removes it,
 * and any other id keeps it. Each branch first checks whether the dialog has a paymentListener. If
 * it does, the branch sends a click event under the business payment methods page and calls that
 * listener. Otherwise it logs a business preferences event through the dialog and calls the
 * dialog's plain listener. Every branch ends by dismissing the dialog.
 */
package app.ui.dialogs

import android.view.View
import activities.BaseActivity
import com.app.schedulicity.R

class PaymentCardClickListener(
    private val dialog: RemoveCardPreferencesDialog,
    private val buttonId: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (buttonId) {
            0 -> {
                val paymentListener = dialog.paymentListener
                if (paymentListener != null) {
                    // Requires the host activity to be a BaseActivity; the cast throws for any
                    // other host or when the dialog is detached.
                    val activity = dialog.activity as BaseActivity
                    // The action string is formatted with whether the business payment model is
                    // null, so the logged event records whether a model was present.
                    activity.mTelemetryHelper.sendClickEvent(
                        dialog.requireContext(),
                        dialog.getString(R.string.telemetry_page_business_payment_methods),
                        dialog.getString(
                            R.string.telemetry_action_payment_methods_replace_card,
                            dialog.getBusinessPaymentModel() == null
                        )
                    )
                    paymentListener.onReplaceConfirmed(dialog.getBusinessPaymentModel())
                } else {
                    dialog.logTelemetry(R.string.telemetry_action_business_preferences_replace_card)
                    dialog.listener?.onReplaceCard()
                }
                dialog.dismiss()
            }
            1 -> {
                var removeConfirmed = false
                val paymentListener = dialog.paymentListener
                if (paymentListener != null) {
                    val activity = dialog.activity as BaseActivity
                    activity.mTelemetryHelper.sendClickEvent(
                        dialog.requireContext(),
                        dialog.getString(R.string.telemetry_page_business_payment_methods),
                        dialog.getString(
                            R.string.telemetry_action_payment_methods_remove_card,
                            dialog.getBusinessPaymentModel() == null
                        )
                    )
                    val lastFourDigits = dialog.cardLastFourDigits
                    // If the payment listener exists but the last four digits are null, the
                    // payment methods event has already been sent, and the block below also logs
                    // the preferences event and calls onRemoveCard.
                    if (lastFourDigits != null) {
                        paymentListener.onRemoveConfirmed(
                            dialog.getBusinessPaymentModel(),
                            lastFourDigits
                        )
                        removeConfirmed = true
                    }
                }
                // Without a confirmed removal the preferences listener handles it
                if (!removeConfirmed) {
                    dialog.logTelemetry(R.string.telemetry_action_business_preferences_remove_card)
                    dialog.listener?.onRemoveCard()
                }
                dialog.dismiss()
            }
            else -> {
                // Keeping the card only sends an event; neither listener is called.
                val paymentListener = dialog.paymentListener
                if (paymentListener != null) {
                    val activity = dialog.activity as BaseActivity
                    activity.mTelemetryHelper.sendClickEvent(
                        dialog.requireContext(),
                        dialog.getString(R.string.telemetry_page_business_payment_methods),
                        dialog.getString(
                            R.string.telemetry_action_payment_methods_cancel_button,
                            dialog.getBusinessPaymentModel() == null
                        )
                    )
                } else {
                    dialog.logTelemetry(R.string.telemetry_action_business_preferences_keep_card)
                }
                dialog.dismiss()
            }
        }
    }

}
