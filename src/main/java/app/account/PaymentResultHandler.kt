/*
 * Handles the result returned to the payment methods screen. Only result code 208 shows a
 * saved-card success message and refreshes the payment methods view model; any other code is
 * ignored.
 */
package app.account

import androidx.activity.result.ActivityResult
import activities.BaseActivity
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.account.PaymentMethodsActivity

class PaymentResultHandler(val activity: PaymentMethodsActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        if (result.resultCode == 208) {
            activity.apply {
                showMessage(getString(R.string.card_saved_on_file), BaseActivity.MessageType.SUCCESS)
                paymentMethodsViewModel.refresh()
            }
        }
    }
}
