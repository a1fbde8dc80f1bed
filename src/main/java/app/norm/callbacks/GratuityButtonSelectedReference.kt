/*
 * Reacts to a gratuity button being toggled on NormConfirmPaymentActivity. Selecting a preset
 * clears the other buttons and the custom gratuity field, hides the keyboard and records the
 * button's label in viewModel.promoCode. It then logs a telemetry click and applies either no
 * gratuity or the button's value. Deselecting empties promoCode and resets the gratuity.
 */
package app.norm.callbacks

import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import com.app.schedulicity.ui.components.GratuityButton
import com.app.schedulicity.ui.components.inputs.CustomGratuity

class GratuityButtonSelectedReference(activity: NormConfirmPaymentActivity) : Function3<GratuityButton, Boolean, String, Unit> {
    private val receiver: Any = activity
    override fun invoke(button: GratuityButton, selected: Boolean, promoCode: String) {
        val activity = this.receiver as NormConfirmPaymentActivity
        if (selected) {
            activity.clearGratuitySelection(button)
            val gratuity = activity.findViewById<CustomGratuity>(ViewIds.edit_text_custom_gratuity)
            gratuity.editText.setText("")
            gratuity.initInputStyle()
            gratuity.editText.clearFocus()
            val context = gratuity.context
            DrawableLoader.hideKeyboard(gratuity, context)
            activity.viewModel.promoCode = promoCode
            // The no-gratuity button is recognised by comparing its label with the no_gratuity
            // string, not by its value.
            if (promoCode == activity.getString(R.string.no_gratuity)) {
                activity.mTelemetryHelper.sendClickEvent(activity, activity.telemetryPage,
                    activity.getString(R.string.telemetry_action_norm_gratuity_none))
                activity.resetGratuity(true)
            } else {
                activity.mTelemetryHelper.sendClickEvent(activity, activity.telemetryPage,
                    activity.getString(R.string.telemetry_action_norm_gratuity_percent, promoCode))
                activity.viewModel.customGratuitySelected = false
                activity.addGratuity(button.getGratuityValue())
            }
        } else {
            // An empty promoCode is what lets GratuityValueReference apply custom amounts again.
            activity.viewModel.promoCode = ""
            activity.resetGratuity(false)
        }
    }
}
