/*
 * Applies a custom gratuity amount entered on the confirm payment screen.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity
import java.math.BigDecimal

class CustomGratuityCallback(private val activity: NormConfirmPaymentActivity)
    : Function1<BigDecimal, Unit> {
    override fun invoke(decimal: BigDecimal) {
        // Any preset gratuity selection is cleared first, even when the amount is then rejected.
        activity.clearGratuitySelection(null)
        // Negative amounts are ignored; zero is accepted and stored.
        if (decimal >= BigDecimal.ZERO) {
            activity.addGratuity(decimal)
            activity.viewModel.customGratuity = decimal
        }
    }
}
