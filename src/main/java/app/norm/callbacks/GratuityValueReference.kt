/*
 * Applies text typed into the custom gratuity field to NormConfirmPaymentActivity's view model. A
 * non-empty amount is used only while promoCode records no preset. Clearing the field resets the
 * custom gratuity and, when no preset is recorded, sets the total back to the subtotal.
 */
package app.norm.callbacks

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import java.math.BigDecimal
import java.util.regex.Pattern

class GratuityValueReference(activity: NormConfirmPaymentActivity) : Function1<String, Unit> {
    private val receiver: Any = activity
    override fun invoke(value: String) {
        val activity = this.receiver as NormConfirmPaymentActivity
        if (value.length > 0) {
            // strips the currency symbol, separators and parentheses, leaving the amount in cents
            val regex = "[(" + activity.getString(R.string.dollar) + ",.)]"
            val pattern = Pattern.compile(regex)
            val digits = pattern.matcher(value).replaceAll("")
            if (activity.viewModel.promoCode.length == 0) {
                // For example, "$12.34" strips to "1234" and divides to 12.34; text that leaves no
                // digits, such as "(,)", becomes an empty string that BigDecimal rejects with an
                // exception.
                val gratuityValueResult = BigDecimal(digits).divide(BigDecimal(100))
                activity.viewModel.customGratuity = gratuityValueResult
                activity.addGratuity(gratuityValueResult)
            }
        } else if (activity.viewModel.promoCode.length == 0) {
            activity.viewModel.promoCode = ""
            activity.viewModel.customGratuity = BigDecimal.ZERO
            activity.viewModel.setTotalAmount(activity.viewModel.subtotal)
        } else {
            activity.viewModel.customGratuity = BigDecimal.ZERO
        }
    }
}
