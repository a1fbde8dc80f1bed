/*
 * Warns the user, with a warning-type message, that the entered gratuity is over the allowed
 * amount.
 */
package app.norm.callbacks

import activities.BaseActivity
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity

class GratuityExceededAction(private val activity: NormConfirmPaymentActivity)
    : Function0<Unit> {
    override fun invoke() {
        activity.showMessage(
                activity.getString(R.string.gratuity_exceeded),
                BaseActivity.MessageType.WARNING
        )
    }
}
