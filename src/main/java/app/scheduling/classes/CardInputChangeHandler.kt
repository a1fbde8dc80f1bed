/*
 * Card input callback that records input state on the view model, then refreshes the form.
 */
package app.scheduling.classes

import app.norm.support.CardInfo
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class CardInputChangeHandler(val fragment: ClearentPaymentFormFragment) :
    (String, CardInfo.CardBrand, Boolean) -> Unit {
    override fun invoke(cardNumber: String, brand: CardInfo.CardBrand, valid: Boolean) {
        // Brand is ignored, and an empty number yields false even if it is flagged valid.
        fragment.viewModel.isSubmitting = cardNumber.isNotEmpty() && valid
        with(ClearentPaymentFormFragment) { fragment.updateEnableState() }
    }
}
