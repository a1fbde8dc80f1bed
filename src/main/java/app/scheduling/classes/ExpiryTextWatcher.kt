/*
 * Watcher that, on every text change, sets isCardSaved to whether the watched text is non-empty
 * and then recomputes the form's enable state.
 */
package app.scheduling.classes

import android.text.Editable
import android.text.TextWatcher
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class ExpiryTextWatcher(val fragment: ClearentPaymentFormFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // no op
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        // A single character is enough to set the flag, and clearing the field resets it.
        fragment.viewModel.isCardSaved = charSequence.isNotEmpty()
        with(ClearentPaymentFormFragment) { fragment.updateEnableState() }
    }

    override fun afterTextChanged(editable: Editable) {
        // no op
    }
}
