/*
 * Watcher that, on each text change, sets isRegistered to whether the watched text is non-empty
 * and then recomputes the form's enable state.
 */
package app.scheduling.classes

import android.text.Editable
import android.text.TextWatcher
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class CardNumberTextWatcher(val fragment: ClearentPaymentFormFragment) : TextWatcher {
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // no op
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        fragment.viewModel.isRegistered = charSequence.isNotEmpty()
        // The companion object is made the receiver so that updateEnableState, called on the
        // fragment, can resolve from its scope.
        with(ClearentPaymentFormFragment) { fragment.updateEnableState() }
    }

    override fun afterTextChanged(editable: Editable) {
        // no op
    }
}
