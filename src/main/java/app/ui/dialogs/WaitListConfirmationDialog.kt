/*
 * Confirmation dialog for joining a wait list. newInstance stores the business name in the
 * arguments, onCreate reads it back, and onViewCreated formats it into the message. onViewCreated
 * also makes the window background transparent, stops outside touches from closing the dialog, and
 * hands the button click to a ClickDispatcher built with this dialog.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.ui.callbacks.ClickDispatcher
import com.app.schedulicity.R
import app.binding.WaitListConfirmationBinding

/**
 *  A class WaitListConfirmationDialog displays a layout  "dialog_wait_list_confirmation"
 */
class WaitListConfirmationDialog : DialogFragment() {

    private lateinit var binding: WaitListConfirmationBinding
    private var businessName: String? = null

    companion object {
        const val TAG = "WaitListConfirmationDialog"

        /**
         * The business name goes into the confirmation message.
         */
        @JvmStatic
        fun newInstance(businessName: String?): WaitListConfirmationDialog =
            WaitListConfirmationDialog().apply {
                // Keeping the name in the arguments rather than in a field lets it survive the
                // fragment being recreated. A null name is stored as null and passed as null to
                // the format string.
                arguments = Bundle().apply { putString("ARGUMENT_BUSINESS_NAME", businessName) }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        businessName = arguments?.getString("ARGUMENT_BUSINESS_NAME")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_wait_list_confirmation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.setCanceledOnTouchOutside(false)
        // binding is assigned only here, so nothing may read it before the view has been created.
        binding = WaitListConfirmationBinding.bind(view)
        binding.waitListConfirmationMessage.text =
            getString(R.string.wait_list_confirmation_format, businessName)
        binding.waitListConfirmationButton.setOnClickListener(ClickDispatcher(this))
    }
}
