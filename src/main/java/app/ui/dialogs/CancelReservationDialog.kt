/*
 * Confirmation dialog for cancelling a reservation. It fills the description with the guest name
 * from the arguments, highlights that name, and on either button runs the matching callback, if
 * one is set, and then dismisses itself. The host must assign the two callbacks after creating the
 * fragment, since they are plain fields and are not stored in the arguments.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.norm.support.TextFormatter
import com.app.schedulicity.R
import app.binding.ConfirmDialogBinding
import com.peldevik.android_library.utility.view_binding.FragmentViewBindingDelegate

class CancelReservationDialog : DialogFragment(R.layout.fragment_cancel_reservation_dialog) {

    var onConfirmCancel: (() -> Unit)? = null
    var onKeepReservation: (() -> Unit)? = null

    private val reservationDialogBinding by FragmentViewBindingDelegate(
        this,
        ConfirmDialogBinding::bind
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_EightyFortyProportion)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        reservationDialogBinding.run {
            // A missing bundle or key gives an empty name, so the format string and the highlight
            // still receive a value.
            val guestName: String = arguments?.getString(ARGUMENT_GUEST_NAME).orEmpty()
            val description = this@CancelReservationDialog.getString(
                R.string.appointment_details_item_cancel_reservation_description,
                guestName
            )
            tvDialogDescription.text = description
            guestName.let {
                TextFormatter.highlightText(
                    tvDialogDescription,
                    guestName
                )
            }

            tvYesCancelIt.setOnClickListener {
                onConfirmCancel?.invoke()
                dismiss()
            }
            tvNoKeepIt.setOnClickListener {
                onKeepReservation?.invoke()
                dismiss()
            }
        }
    }

    companion object {
        const val ARGUMENT_GUEST_NAME = "guest_name"
    }
}
