/*
 * Email field text callback: enables the send-email button only while the email field reports a
 * valid address; the passed text is ignored and validity is read from the field view itself.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.components.inputs.email.MaterialEmailField
import app.resources.ViewIds

class EmailFieldWatcher(private val activity: NormPaymentSuccessActivity) : (String) -> Unit {
    override fun invoke(text: String) {
        activity.findViewById<CustomButton>(ViewIds.button_send_email)
            .setEnable(activity.findViewById<MaterialEmailField>(ViewIds.edit_email).isValid())
    }
}
