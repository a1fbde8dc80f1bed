/*
 * Holds the SignalR helper and a suppressed flag shared with NormStartAction, and talks to the
 * contactless state API: it queries the state for the current transaction guid and posts new
 * states along with logs and telemetry.
 */
package app.norm.support

import android.content.Context
import com.app.schedulicity.R
import app.login.callbacks.FcmTokenCallback
import app.api.ApiClient
import app.signalr.NormSignalRHelper
import java.text.MessageFormat

class NormStateTracker(val normSignalRHelper: NormSignalRHelper) {

    // The name most callers use for normSignalRHelper.
    val signalRHelper: NormSignalRHelper get() = normSignalRHelper

    /**
     * When true, NormStartAction skips the cancel acknowledgement and business name, then clears
     * it.
     */
    var suppressed: Boolean = false

    fun fetchContactlessState(context: Context) {
        // Queries only while the helper is both started and stopping and has a non-empty guid;
        // otherwise does nothing.
        if (normSignalRHelper.stopping && normSignalRHelper.started) {
            normSignalRHelper.guid?.let { guid ->
                if (guid.isNotEmpty()) {
                    val endpoint = MessageFormat.format(
                        "public/checkout/contactless/state?contactlessTransactionGuid={0}",
                        guid
                    )
                    // ContactlessStateCallback receives this tracker and the guid to handle the
                    // response.
                    ApiClient.getInstance().get(
                        endpoint,
                        hashMapOf<String, String>(),
                        ContactlessStateCallback(
                            context, this, guid
                        )
                    )
                }
            }
        }
    }

    fun reportNormState(context: Context?, method: NormSignalRHelper.NormEvent) {
        context?.let {
            val text = context.getString(
                R.string.telemetry_action_norm_signalr_set_state,
                method.value,
                normSignalRHelper.guid
            )
            LogUploader.uploadLogs(context, text)
            normSignalRHelper.telemetry.trackSignalRPage(context, text)
        }
        // The state is posted even when context is null; only logging and telemetry are skipped.
        val endpoint = MessageFormat.format(
            "public/checkout/contactless/state?contactlessTransactionGuid={0}&contactlessTransactionState={1}",
            normSignalRHelper.guid,
            method.value
        )
        ApiClient.getInstance().post(
            endpoint,
            hashMapOf<String, String>(),
            FcmTokenCallback.noOpHandler
        )
    }

}
