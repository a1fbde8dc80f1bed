/*
 * Shows a bottom sheet that offers to replace or remove a saved card, or to cancel, and sends each
 * choice down one of two flows depending on which listener is set. In the payment flow, the sheet
 * labels its options with the card's last four digits. It then passes the business payment model
 * on to a follow-up replace dialog or confirm-remove dialog. In the plain flow, it calls the
 * PreferencesActionListener and closes. Every click first sends a telemetry event through the
 * hosting BaseActivity. newInstance writes the arguments Bundle that getBusinessPaymentModel,
 * cardLastFourDigits and logTelemetry read back, and it also assigns both listeners.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import activities.BaseActivity
import androidx.fragment.app.DialogFragment
import com.app.schedulicity.R
import com.app.peldevik.model.account.BusinessPaymentModel

/**
 * Dialog for selecting a card action: Replace, Remove, or Cancel.
 * Uses [PaymentCardListener] when one is set, otherwise [PreferencesActionListener].
 */
class RemoveCardPreferencesDialog : BaseBottomSheetDialog() {

    /** Business payment model passed in the arguments, or null if none was given. */
    fun getBusinessPaymentModel(): BusinessPaymentModel? =
        arguments?.getSerializable(ARGUMENTS_BUSINESS_PAYMENT_MODEL) as? BusinessPaymentModel

    /**
     * Both listeners are assigned by newInstance rather than kept in the arguments Bundle, and
     * both are cleared in onDestroyView.
     */
    var listener: PreferencesActionListener? = null
    var paymentListener: PaymentCardListener? = null

    /** Callback for the plain replace/remove flow. */
    interface PreferencesActionListener {
        fun onReplaceCard()
        fun onRemoveCard()
    }

    /** Callback for replacing or removing a card of a business payment model. */
    interface PaymentCardListener {
        fun onReplaceConfirmed(businessPaymentModel: BusinessPaymentModel?)
        fun onRemoveConfirmed(businessPaymentModel: BusinessPaymentModel?, cardLastFourDigits: String?)
    }

    /**
     * An explicit digits argument takes priority. Otherwise the digits come from the model's
     * payment method, and the result is null when neither is present.
     */
    val cardLastFourDigits: String?
        get() = arguments?.getString(ARGUMENTS_CARD_LAST_FOUR_DIGITS) ?: getBusinessPaymentModel()?.businessPaymentMethod?.lastFourDigits

    /** Logs a telemetry click event whose description is formatted with the business id. */
    fun logTelemetry(resId: Int) {
        // The host is a BaseActivity: the main screen, or the payment methods screen in the payment
        // flow, whose page names the event. A missing business id is formatted as an empty string.
        val host = activity as BaseActivity
        host.mTelemetryHelper.sendClickEvent(
            host,
            host.telemetryPage,
            resources.getString(resId, arguments?.getString(ARGUMENTS_BUSINESS_ID, "") ?: ""))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.dialog_remove_card_preferences, container)
        // The labels are rewritten only in the payment flow and only when digits are known.
        // Otherwise the layout's own texts stay as they are.
        if (paymentListener != null) {
            cardLastFourDigits?.let { lastFour ->
                rootView.findViewById<TextView>(R.id.tv_replace_card).text =
                    getString(R.string.replace_card_number, lastFour)
                rootView.findViewById<TextView>(R.id.tv_remove_card).text =
                    getString(R.string.remove_card_number, lastFour)
            }
        }

        rootView.findViewById<TextView>(R.id.tv_replace_card).setOnClickListener {
            if (paymentListener != null) {
                logTelemetry(R.string.telemetry_description_replace_or_remove_card_dialog)
                val cap = getBusinessPaymentModel()
                // With no model, or a model without a payment method, there is nothing to replace,
                // so the sheet just closes instead of opening the follow-up dialog.
                if (cap?.businessPaymentMethod == null) {
                    dismissDialog()
                    return@setOnClickListener
                }
                // The follow-up dialog opens without dismissing this sheet, and it receives both
                // paymentListener and the model.
                showDialog(ReplaceCardPreferenceDialog.newInstance(paymentListener, cap))
                return@setOnClickListener
            }
            logTelemetry(R.string.telemetry_description_select_replace_dialog)
            listener?.onReplaceCard()
            dismissDialog()
        }

        rootView.findViewById<TextView>(R.id.tv_remove_card).setOnClickListener {
            if (paymentListener != null) {
                logTelemetry(R.string.telemetry_description_replace_or_remove_card_dialog)
                // Unlike replace, remove does not check the model: a null model and null digits
                // are passed on unchanged, and this sheet stays open.
                showDialog(RemoveCardConfirmationDialog.newInstance(paymentListener, getBusinessPaymentModel(), cardLastFourDigits))
                return@setOnClickListener
            }
            logTelemetry(R.string.telemetry_description_select_remove_card)
            listener?.onRemoveCard()
            dismissDialog()
        }

        rootView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            // Cancel always closes the sheet. The two flows differ only in the telemetry text they
            // log.
            if (paymentListener != null) {
                logTelemetry(R.string.telemetry_description_replace_or_remove_card_dialog)
            } else {
                logTelemetry(R.string.telemetry_description_cancel_replace_or_remove_dialog)
            }
            dismissDialog()
        }

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the listeners once the view is gone stops the dialog from holding references to
        // its caller.
        listener = null
        paymentListener = null
    }

    /**
     * When this sheet sits inside a parent DialogFragment, dismissing that parent closes both.
     * Otherwise only this sheet is dismissed.
     */
    private fun dismissDialog() {
        (parentFragment as? DialogFragment)?.dismiss() ?: dismiss()
    }

    /** Shows the given dialog with the parent fragment's child manager if there is a parent. */
    private fun showDialog(targetFragment: DialogFragment) {
        // The class's simple name is used as the fragment tag in both branches.
        parentFragment?.let { parent ->
            targetFragment.show(parent.childFragmentManager, targetFragment::class.java.simpleName)
        } ?: targetFragment.show(parentFragmentManager, targetFragment::class.java.simpleName)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            businessId: String,
            listener: PreferencesActionListener? = null,
            paymentListener: PaymentCardListener? = null,
            businessPaymentModel: BusinessPaymentModel? = null,
            cardLastFourDigits: String? = null
        ): RemoveCardPreferencesDialog =
            RemoveCardPreferencesDialog().apply {
                // Optional values are written only when non-null, so absent keys read back as null
                // through the getters. businessId is always written.
                arguments = Bundle().apply {
                    putString(ARGUMENTS_BUSINESS_ID, businessId)
                    cardLastFourDigits?.let { putString(ARGUMENTS_CARD_LAST_FOUR_DIGITS, it) }
                    businessPaymentModel?.let { putSerializable(ARGUMENTS_BUSINESS_PAYMENT_MODEL, it) }
                }
                this.listener = listener
                this.paymentListener = paymentListener
            }

        /**
         * These keys are shared by newInstance and the readers above. Renaming one on only one
         * side makes that value read back as null.
         */
        private const val ARGUMENTS_BUSINESS_ID = "business_id"
        private const val ARGUMENTS_CARD_LAST_FOUR_DIGITS = "card_last_four_digits"
        private const val ARGUMENTS_BUSINESS_PAYMENT_MODEL = "business_payment_model"
    }
}
