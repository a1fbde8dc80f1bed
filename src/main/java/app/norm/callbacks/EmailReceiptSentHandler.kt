/*
 * Handles the outcome of sending an emailed receipt: on success it opens the confirmation screen
 * with the business info, slides it in from the left and closes the payment-success screen.
 */
package app.norm.callbacks

import android.content.Intent
import analytics.Analytics
import com.app.schedulicity.ui.activity.norm.NormEmailReceiptSentActivity
import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity

class EmailReceiptSentHandler(private val activity: NormPaymentSuccessActivity) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // This reset runs before the success check, so it also happens when sending failed.
        Analytics.getInstance().reset()
        if (success) {
            val intent = Intent(activity, NormEmailReceiptSentActivity::class.java)
            intent.putExtra("info", activity.viewModel.business)
            val navigator = activity.coordinator.navigator
            navigator.activity.startActivity(intent)
            navigator.slideInFromLeft()
            activity.finish()
        }
    }
}
