/*
 * Handles the two buttons of a PhoneCallDialog: id 0 dials the number stored in the dialog's
 * arguments, and any other id only dismisses. Before dialing, it sends a call-provider click event
 * tagged with the provider id.
 */
package app.ui.dialogs

import android.view.View
import activities.BaseActivity
import app.norm.support.PhoneDialer
import com.app.schedulicity.R

class PhoneCallClickListener(private val dialog: PhoneCallDialog, private val buttonId:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(buttonId){
            0 -> {
                val phoneNumber = dialog.arguments?.getString("phone_number")
                // Without a phone number in the arguments nothing is logged or dialed, but the
                // dialog is still dismissed.
                if (phoneNumber != null) {
                    val providerId = dialog.arguments?.getInt("provider_id")
                    if (providerId != null) {
                        val activity = dialog.activity as BaseActivity
                        activity.mTelemetryHelper.sendClickEvent(
                            activity,
                            activity.telemetryPage,
                            (activity.getString(
                                R.string.telemetry_action_scheduling_providers_call_provider,
                                providerId.toString()
                            ))
                        )
                    }

                    // Dialing is skipped when the dialog is no longer attached to an activity.
                    dialog.activity?.let {
                        PhoneDialer.run { it.dialPhone(phoneNumber) }
                    }
                }
                dialog.dismiss()
            }
            else-> dialog.dismiss()
        }
    }

}
