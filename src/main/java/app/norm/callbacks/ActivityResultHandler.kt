/*
 * Applies the result of an activity launched from NormConfirmPaymentActivity to that screen by
 * copying extras from the returned Intent into the activity's view model and payment views. A card
 * number rewrites the payment row and the authorization text. The card type sets the icon, and a
 * token unblocks payment. Other extras and two flags fill further view-model fields. Afterwards,
 * even with no Intent, the gratuity button whose percentage text equals viewModel.promoCode is
 * marked selected again.
 */
package app.norm.callbacks

import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatTextView
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.components.list_rows.icon.ListRowIconPayment
import kotlin.jvm.internal.Lambda
import java.util.Locale

class ActivityResultHandler(val activity: NormConfirmPaymentActivity) : Lambda<Unit>(1), Function1<ActivityResult, Unit> {
    override fun invoke(p1: ActivityResult) {
        // Only result code 208 is acted on; every other code, including the standard OK and
        // canceled codes, returns without changing anything.
        if (p1.resultCode == 208) {
            val it = p1.data
            if (it != null) {
                val confirmActivity = activity
                val cardNumber: String? = it.getStringExtra("cardNumber")
                if (cardNumber != null) {
                    // When a card number is present, the row's secondary text is hidden (8 is
                    // View.GONE), and both branches below replace its tertiary text.
                    val lr_payment_method = ViewIds.lr_payment_method
                    (confirmActivity.findViewById<View>(lr_payment_method) as ListRowIconPayment).secondaryTextView?.setVisibility(
                        8
                    )
                    // The literal "XXXX" gets its own texts: card_just_added on the row, and an
                    // authorization message that carries only the subtotal, with no card digits;
                    // cardHolder is left unchanged.
                    if (cardNumber == "XXXX") {
                        (confirmActivity.findViewById<View>(lr_payment_method) as ListRowIconPayment).tertiaryText = (
                            confirmActivity.getString(
                                R.string.card_just_added
                            )
                        )
                        val findViewById = confirmActivity.findViewById<View>(ViewIds.tv_authorization) as AppCompatTextView
                        val resources = confirmActivity.resources
                        // Locale.US keeps the period as the decimal separator on any device, so a
                        // subtotal of 25 formats as "$25.00".
                        findViewById.setText(
                            resources.getString(
                                R.string.by_continuing_authorization, *arrayOf(
                                    java.lang.String.format(
                                        /* locale = */ Locale.US,
                                        /* format = */ "$%.2f",
                                        /* ...args = */ *arrayOf<Any>(
                                            confirmActivity.viewModel.subtotal
                                        )
                                    )
                                )
                            )
                        )
                    } else {
                        val model = confirmActivity.viewModel
                        // takeLast keeps at most four characters, so "4111111111111111" gives
                        // "1111" and a shorter value such as "12" is kept whole; the result goes
                        // into cardHolder and is read back for both texts below.
                        val lastFour: String = cardNumber.takeLast(4)
                        model.cardHolder = lastFour
                        (confirmActivity.findViewById<View>(lr_payment_method) as ListRowIconPayment).tertiaryText = (
                            confirmActivity.getResources().getString(R.string.card_ending_in, *arrayOf<Any?>(
                                confirmActivity.viewModel.cardHolder
                            ))
                        )
                        val findViewById2 = confirmActivity.findViewById<View>(ViewIds.tv_authorization) as AppCompatTextView
                        val resources2 = confirmActivity.resources
                        findViewById2.setText(
                            resources2.getString(
                                R.string.by_continuing_authorization_with_card, *arrayOf<Any?>(
                                    java.lang.String.format(
                                        /* locale = */ Locale.US,
                                        /* format = */ "$%.2f",
                                        /* ...args = */ *arrayOf<Any>(
                                            confirmActivity.viewModel.subtotal
                                        )
                                    ), confirmActivity.viewModel.cardHolder
                                )
                            )
                        )
                    }
                }
                // A missing cardType still calls setCardIcon, with an empty string, so setCardIcon
                // runs on every result that carries data.
                val cardType = it.getStringExtra("cardType")
                if (cardType == null) {
                    confirmActivity.setCardIcon("")
                } else {
                    confirmActivity.setCardIcon(cardType)
                }
                val token = it.getStringExtra("token")
                // A token is stored in billingZip, isProcessing is set and payment is unblocked;
                // the confirm button is enabled here only when gratuityHidden is true.
                if (token != null) {
                    val model2 = confirmActivity.viewModel
                    model2.billingZip = token
                    model2.isProcessing = true
                    confirmActivity.setPaymentBlocked(false)
                    if (confirmActivity.gratuityHidden) {
                        (confirmActivity.findViewById<View>(ViewIds.btn_confirm_payment) as CustomButton).setEnable(true)
                    }
                }
                val processor = it.getStringExtra("processor")
                if (processor != null) {
                    val model3 = confirmActivity.viewModel
                    model3.billingAddress = processor
                }
                val processorNameKey = it.getStringExtra("processorNameKey")
                if (processorNameKey != null) {
                    val model4 = confirmActivity.viewModel
                    model4.email = processorNameKey
                }
                // Absent boolean extras read as false, so isSaved and isReady are overwritten on
                // every result with data, not only when the caller sent them.
                val model5 = confirmActivity.viewModel
                model5.isSaved = it.getBooleanExtra("saveCardOnFile", false)
                val model6 = confirmActivity.viewModel
                model6.isReady = it.getBooleanExtra("clientIdentityVerified", false)
            }
            // Runs for every 208 result, with or without data; it only calls
            // notifyButtonSelected(true) and never deselects any button.
            val confirmActivity2 = activity
            for (button in confirmActivity2.gratuityButtons) {
                if ((button.findViewById<View>(ViewIds.text_gratuity_percentage) as TextView).text == confirmActivity2.viewModel.promoCode) {
                    button.notifyButtonSelected(true)
                }
            }
        }
    }

}
