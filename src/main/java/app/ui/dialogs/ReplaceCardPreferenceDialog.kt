package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.schedulicity.R

/**
 * Asks to confirm replacing the card of a business payment model (opened by
 * RemoveCardPreferencesDialog). "Yes" hands the model to the payment listener; either choice
 * closes the dialog.
 */
class ReplaceCardPreferenceDialog : DialogFragment() {

    var paymentListener: RemoveCardPreferencesDialog.PaymentCardListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_EightyFortyProportion)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_remove_payment_method_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = arguments?.getSerializable(ARGUMENTS_BUSINESS_PAYMENT_MODEL) as? BusinessPaymentModel
        view.findViewById<TextView>(R.id.tv_confirmation_remove_card).text =
            getString(R.string.replace_card_number, model?.businessPaymentMethod?.lastFourDigits ?: "")
        view.findViewById<TextView>(R.id.tv_yes_remove_it).apply {
            setText(android.R.string.yes)
            setOnClickListener {
                paymentListener?.onReplaceConfirmed(model)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.tv_no_keep_it).apply {
            setText(android.R.string.no)
            setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        paymentListener = null
    }

    companion object {
        const val ARGUMENTS_BUSINESS_PAYMENT_MODEL = "business_payment_model"

        @JvmStatic
        fun newInstance(
            paymentListener: RemoveCardPreferencesDialog.PaymentCardListener?,
            businessPaymentModel: BusinessPaymentModel
        ): ReplaceCardPreferenceDialog =
            ReplaceCardPreferenceDialog().apply {
                this.paymentListener = paymentListener
                arguments = Bundle().apply {
                    putSerializable(ARGUMENTS_BUSINESS_PAYMENT_MODEL, businessPaymentModel)
                }
            }
    }
}
