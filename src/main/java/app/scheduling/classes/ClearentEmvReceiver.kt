/*
 * Broadcast receiver for the payment form that handles two actions and hides the loading dialog on
 * every broadcast, null ones included. For manual entry, the card JWT, the business name and the
 * postal code typed in the form build a token request. That request runs on the view model's scope
 * on the IO dispatcher while the dialog shows again. The EMV action posts its message as an error.
 */
package app.scheduling.classes

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import app.resources.ViewIds
import app.norm.support.SchedulingHelper
import loading.LoadingDialogManager
import kotlinx.coroutines.Dispatchers
import com.app.peldevik.model.clearent.ClearentEMVCardDataModel
import activities.BaseActivity
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment
import app.viewmodel.coroutines.ClearentCardTokenCoroutine
import kotlinx.coroutines.launch

class ClearentEmvReceiver(val fragment: ClearentPaymentFormFragment) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        LoadingDialogManager.getInstance().hide()

        if (null == intent) {
            return
        }

        if (intent.action == "clearent_manual_entry_receiver") {
            // A missing extra or null data skips the request, while data of another type throws at
            // the cast.
            intent.extras?.get("clearent_manual_card_data")?.let { data ->
                data as ClearentEMVCardDataModel?
                data?.let {
                    LoadingDialogManager.getInstance().show(fragment.requireContext())
                    val cardTokenRequest = hashMapOf(
                        "businessKey" to SchedulingHelper.getInstance().businessName,
                        "RequestToken" to it.cardJWT,
                        "PostalCode" to ((fragment.view
                            ?.findViewById<EditText>(ViewIds.cardPostalCodeEditText) as EditText).text.toString()),
                    )

                    // ClearentCardTokenCoroutine is passed as the coroutine block itself and
                    // receives the view model and the request map.
                    fragment.viewModel.viewModelScope.launch(
                        Dispatchers.IO,
                        block = ClearentCardTokenCoroutine(
                            viewModel = fragment.viewModel,
                            params = cardTokenRequest,
                        ),
                    )
                }
            }
        } else if (intent.action == "clearent_emv_receiver") {
            // A missing message falls back to an empty string, which is still posted.
            val message = intent.extras?.get("clearent_emv_message") as String? ?: ""
            (fragment.activity as BaseActivity).postMessage(
                message,
                null,
                BaseActivity.MessageType.ERROR,
                3000,
            )
        }
    }
}
