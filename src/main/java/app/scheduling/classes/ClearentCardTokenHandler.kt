/*
 * Handles a card-token result by hiding the loading dialog and, when a token is present, storing
 * it with the fragment's current text in SchedulingHelper. It then routes the hosting
 * PaymentActivity by its mode. Editing returns the number and token as extras, adding a card
 * returns an empty result, a wait-list call returns the payment processor under result code 5, and
 * any other mode moves on to AddressActivity. A null token or a null activity leaves everything
 * else untouched.
 */
package app.scheduling.classes

import android.content.Intent
import app.norm.support.SchedulingHelper
import loading.LoadingDialogManager
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.ClearentCardTokenModel
import com.app.schedulicity.ui.activity.scheduling.AddressActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class ClearentCardTokenHandler(private val fragment: ClearentPaymentFormFragment) :
    (ClearentCardTokenModel) -> Unit {
    override fun invoke(model: ClearentCardTokenModel) {
        // The dialog is hidden before the null check, so it also closes when no token came back.
        LoadingDialogManager.getInstance().hide()

        model.creditCardToken?.let { token ->
            val cardNumber: String = fragment.viewModel.currentText
            (fragment.activity as PaymentActivity?)?.let { activity ->
                SchedulingHelper.getInstance().cardNumber = cardNumber
                SchedulingHelper.getInstance().cardToken = token

                // The flags are checked in this order, so editing wins if several of them are set.
                if (activity.isEditing) {
                    val data = Intent().apply {
                        putExtra("cardNumber", cardNumber)
                        putExtra("token", token)
                    }
                    activity.setResult(PaymentActivity.RESULT_CODE_PAYMENT, data)
                    activity.finish()
                    activity.overridePendingTransition(
                        R.anim.fragment_slide_in_left,
                        R.anim.fragment_slide_out_left,
                    )
                } else if (activity.isAddingCard) {
                    // No extras are attached, so the caller only sees the result code.
                    activity.setResult(PaymentActivity.RESULT_CODE_PAYMENT, Intent())
                    activity.finish()
                } else if (activity.isCalledFromWaitList) {
                    val data = Intent()
                    data.putExtra("INTENT_EXTRA_PAYMENT_PROCESSOR", activity.paymentProcessor)
                    activity.setResult(5, data)
                    activity.finish()
                } else {
                    // This branch runs only when none of the three flags is set, and unlike the
                    // others it does not finish the activity.
                    val intent = Intent(activity, AddressActivity::class.java)
                    (fragment.activity as PaymentActivity).coordinator.navigator
                        .startActivityUnlessSelf(intent)
                }
            }
        }
    }
}
