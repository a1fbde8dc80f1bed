/*
 * Asks the user to confirm removing a card, naming it by the last four digits stored in the
 * arguments under card_last_four_digits. The same key is read again on confirm. Yes passes the
 * digits to onConfirm and closes the dialog; No only closes it.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.schedulicity.R

class RemovePaymentMethodDialog :
    DialogFragment() {

    /**
     * Set by the caller and cleared in onDestroyView, so the dialog stops holding the caller's
     * lambda after its view is gone.
     */
    var onConfirm: ((String) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Removes the title bar and applies the dialog's proportion style.
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_EightyFortyProportion)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_remove_payment_method_dialog, container)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onConfirm = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing digits argument becomes an empty string, both in this label and in the value
        // passed to onConfirm.
        view.findViewById<TextView>(R.id.tv_confirmation_remove_card).text =
            getString(R.string.remove_your_card_ending, arguments?.getString("card_last_four_digits") ?: "")

        view.findViewById<TextView>(R.id.tv_yes_remove_it).setOnClickListener {
            // The callback runs before dismiss while onConfirm is still set, because dismissing
            // tears down the view and onDestroyView then clears it.
            onConfirm?.invoke(arguments?.getString("card_last_four_digits") ?: "")
            dismiss()
        }
        view.findViewById<TextView>(R.id.tv_no_keep_it).setOnClickListener {
            dismiss()
        }
    }
}
