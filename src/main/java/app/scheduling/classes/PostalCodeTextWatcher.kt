/*
 * Watcher that sets isProcessing to whether the watched text is non-empty and then recomputes the
 * form's enable state.
 */
package app.scheduling.classes

import android.text.Editable
import android.text.TextWatcher
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment

class PostalCodeTextWatcher(val fragment: ClearentPaymentFormFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // no op
    }

    override fun afterTextChanged(charSequence: Editable) {
        // This runs after the edit is applied, so it reads the final Editable contents.
        fragment.viewModel.isProcessing = charSequence.isNotEmpty()
        with(ClearentPaymentFormFragment) { fragment.updateEnableState() }
    }
}
