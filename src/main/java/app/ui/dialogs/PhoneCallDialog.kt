/*
 * Shows a bottom sheet with a call option labelled with a phone number and a cancel option,
 * handled by PhoneCallClickListener with ids 0 and 1. The factories store the number and an
 * optional provider id in the arguments, which the listener and onViewCreated later read. The view
 * binding lives only between onCreateView and onDestroyView.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.CancelCallDialogBinding
import com.app.schedulicity.R

/**
 * Create through the factories, so the phone number always arrives in the arguments. The
 * constructor stays public so the system can recreate the fragment.
 */
class PhoneCallDialog : BaseBottomSheetDialog(){
    private var binding: CancelCallDialogBinding? = null

    companion object {

        fun newInstance(providerPhoneNumber:String): PhoneCallDialog {
            return newInstanceWithProviderId(providerPhoneNumber, providerId = null)
        }

        fun newInstanceWithProviderId(
            providerPhoneNumber: String,
            providerId: Int?
        ): PhoneCallDialog {
            val newFragment = PhoneCallDialog()
            val argumentsBundle = Bundle()
            argumentsBundle.putString("phone_number", providerPhoneNumber)
            // The provider id key is only put when an id is given, so newInstance leaves it out of
            // the bundle.
            providerId?.let {
                argumentsBundle.putInt("provider_id", it)
            }
            newFragment.arguments = argumentsBundle

            return newFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return CancelCallDialogBinding.inflate(inflater).apply {
            textViewPhoneCall.setOnClickListener(PhoneCallClickListener(this@PhoneCallDialog, 0))

            textViewCancel.setOnClickListener(PhoneCallClickListener(this@PhoneCallDialog, 1))
        }.also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view, so any
        // later code must treat binding as null.
        binding=null
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.textViewPhoneCall?.text = getString(R.string.wait_list_call, arguments?.getString(
            "phone_number")
        )
    }
}
