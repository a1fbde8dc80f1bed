/*
 * Shows a dialog that asks the user to confirm identity by showing an email address and a phone
 * number, with positive and negative buttons. Title, contact details and button labels come from
 * the fragment arguments in onCreateView. An email or phone that is null or empty hides its row
 * instead of showing it blank. Both buttons share one ClickDispatcher built with this dialog, and
 * onPositiveClick and onNegativeClick hold optional callbacks.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.norm.support.PhoneFormatter
import app.resources.ViewIds
import app.ui.callbacks.ClickDispatcher
import com.app.schedulicity.R
import ui.viewmodel.BaseDialogFragment

class NormIdentityVerificationDialog : BaseDialogFragment() {

    lateinit var rootView: View
    var onPositiveClick: (() -> Unit)? = null
    var onNegativeClick: (() -> Unit)? = null
    private val clickListener = ClickDispatcher(this)

    companion object {
        const val NORM_IDENTITY_VERIFICATION_DIALOG_TAG = "norm_gratuity_dialog"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_NormIdentityVerification)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.fragment_norm_identity_verification_dialog, container).also {
            it.findViewById<TextView>(ViewIds.textView_positive).setOnClickListener(clickListener)
            it.findViewById<TextView>(ViewIds.textView_negative).setOnClickListener(clickListener)
            // getString inside this block is the Bundle's lookup by key, so any key the caller did
            // not put reads as null.
            with (arguments) {
                if (this != null) {
                    it.findViewById<TextView>(ViewIds.textView_title).text = getString("title")
                    val email = getString("email")
                    if (email.isNullOrEmpty()) {
                        it.findViewById<TextView>(ViewIds.textView_email).visibility = View.GONE
                    } else {
                        it.findViewById<TextView>(ViewIds.textView_email).text = email
                    }

                    val phone = getString("phone")
                    if (phone.isNullOrEmpty()) {
                        it.findViewById<TextView>(ViewIds.textView_phone).visibility = View.GONE
                    } else {
                        // A phone in which containsPhoneSeparator finds a separator is shown as
                        // given, so a number that is already formatted is not formatted again; any
                        // other value goes through formatUsPhone and is trimmed.
                        val formattedPhone =
                            if (PhoneFormatter.containsPhoneSeparator(phone)) phone
                            else PhoneFormatter.formatUsPhone(phone).trim()
                        it.findViewById<TextView>(ViewIds.textView_phone).text = formattedPhone
                    }

                    it.findViewById<TextView>(ViewIds.textView_positive).text = getString("positive_button")
                    it.findViewById<TextView>(ViewIds.textView_negative).text = getString("negative_button")
                }
            }
        }
        return rootView
    }

}
