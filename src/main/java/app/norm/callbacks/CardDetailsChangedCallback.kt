/*
 * Handles card number edits by recording the card brand and a readiness flag on the view model,
 * refreshing the add button, and moving focus onward once the number is valid.
 */
package app.norm.callbacks

import android.widget.EditText
import app.norm.support.CardInfo
import app.resources.ViewIds
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class CardDetailsChangedCallback(private val activity: NormAddEditCardActivity)
    : Function3<String, CardInfo.CardBrand, Boolean, Unit> {
    override fun invoke(cardNumber: String, creditCardType: CardInfo.CardBrand, valid: Boolean) {
        // The flag is true only for a non-empty number that is also valid, so an empty string
        // reported as valid still leaves it false.
        activity.viewModel.isLoading = !cardNumber.equals("", ignoreCase = true) && valid
        activity.viewModel.cardBrand = creditCardType
        NormAddEditCardActivity.updateAddButtonState(activity)
        // Moves focus to the card code field only on a valid number.
        if (valid) {
            activity.findViewById<EditText>(ViewIds.cardCodeEditText).requestFocus()
        }
    }
}
