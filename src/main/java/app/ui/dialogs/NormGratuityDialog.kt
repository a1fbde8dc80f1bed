/*
 * Shows a titled dialog summarizing a payment, with total including tax, gratuity and total
 * payment, plus positive and negative buttons. All visible text comes from string entries in the
 * fragment arguments, read once in onCreateView; with no arguments the layout keeps its default
 * text. Both buttons share one ClickDispatcher built with this dialog, and onPositiveClick and
 * onNegativeClick hold optional callbacks the caller can assign.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.resources.ViewIds
import app.ui.callbacks.ClickDispatcher
import com.app.schedulicity.R
import ui.viewmodel.BaseDialogFragment

class NormGratuityDialog : BaseDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws because it is lateinit.
     */
    lateinit var rootView: View
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    private val clickListener = ClickDispatcher(this)

    companion object {
        const val NORM_GRATUITY_DIALOG_TAG = "norm_gratuity_dialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_NormGratuity)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_norm_gratuity_dialog, container).also {
            it.findViewById<TextView>(ViewIds.textView_positive).setOnClickListener(clickListener)
            it.findViewById<TextView>(ViewIds.textView_negative).setOnClickListener(clickListener)

            // Inside this block getString is Bundle.getString on the arguments, not the fragment's
            // resource lookup, so a missing key yields null and leaves that TextView empty.
            with (arguments) {
                if (this != null) {
                    it.findViewById<TextView>(ViewIds.textView_title).text = getString("title")
                    it.findViewById<TextView>(ViewIds.textView_message).text = getString("message")
                    it.findViewById<TextView>(ViewIds.textView_total_with_tax_value).text = getString("total_tax")
                    it.findViewById<TextView>(ViewIds.textView_gratuity_value).text = getString("gratuity")
                    it.findViewById<TextView>(ViewIds.textView_total_payment_value).text = getString("total_payment")
                    it.findViewById<TextView>(ViewIds.textView_positive).text = getString("positive_button")
                    it.findViewById<TextView>(ViewIds.textView_negative).text = getString("negative_button")
                }
            }
        }
        return rootView
    }

}
