/*
 * Click handler for the join-wait-list dialog, with the branch chosen by an action code fixed at
 * construction. For joining, it stores the provider from the dialog's arguments on the hosting
 * ServiceProviderActivity and then either opens login or proceeds. For calling, it logs a
 * telemetry click tagged with the provider id and dials the business number. Every branch ends by
 * dismissing the dialog.
 */
package app.ui.dialogs

import android.os.Bundle
import android.view.View
import app.norm.support.PhoneDialer
import activities.BaseActivity
import app.prefs.AppSession
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity

/**
 * action 0 joins the wait list, 1 calls the provider, anything else just closes the dialog.
 */
internal class DialogClickListener(
    private val owner: JoinWaitListDialog,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Action 0 requires the host activity to be a ServiceProviderActivity; any other
                // host makes this cast throw. A missing provider argument is stored as null.
                val activity = owner.activity as ServiceProviderActivity
                activity.selectedProvider =
                    owner.arguments?.getSerializable("service_provider_model") as ServiceProviderModel?

                if (!AppSession.isLoggedIn) {
                    activity.router.openLoginForResult(Bundle().apply {
                        putBoolean("validateAgain", true)
                        putString("fromUI", "tabsheader")
                        putBoolean("join_wait_list", true)
                    })

                } else {
                    activity.proceedToNext()
                }

                owner.dismiss()
            }
            1 -> {
                val phoneNumber = owner.getBusinessPhoneNumber()
                val activity = owner.activity as BaseActivity
                // This branch casts the provider argument as non-null, so a missing provider
                // throws before dialing is reached.
                activity.mTelemetryHelper.sendClickEvent(
                        activity,
                        activity.telemetryPage,
                        activity.getString(
                                R.string.telemetry_action_scheduling_providers_call_provider,
                                (owner.arguments?.getSerializable("service_provider_model")
                                    as ServiceProviderModel).id.toString()
                        )
                )

                owner.activity?.let {
                    PhoneDialer.run { it.dialPhone(phoneNumber) }
                }

                owner.dismiss()
            }
            else -> {
                owner.dismiss()
            }
        }
    }

}
