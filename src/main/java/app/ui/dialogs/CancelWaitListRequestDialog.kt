/*
 * Yes/no dialog for cancelling a wait list request. It inflates its layout, runs the caller-set
 * onConfirmCancel callback only on yes, and dismisses on either button.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.resources.ViewIds
import com.app.schedulicity.R

class CancelWaitListRequestDialog : DialogFragment() {

    var onConfirmCancel: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BaseDialogFragment_EightyFortyProportion)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The two-argument inflate attaches the view to container when container is non-null. For
        // a dialog, container is normally null, so the inflated view itself is returned.
        val root = inflater.inflate(R.layout.fragment_cancel_wait_list_request_dialog, container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(ViewIds.tv_yes_cancel_it).setOnClickListener {
            onConfirmCancel?.invoke()
            dismiss()
        }
        view.findViewById<TextView>(ViewIds.tv_no_keep_it).setOnClickListener {
            dismiss()
        }
    }

    companion object {
    }

}
