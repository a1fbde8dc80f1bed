package app.norm.support

import android.content.Context
import app.api.ResponseHandler
import com.app.peldevik.model.norm.NormStateModel
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Answer to the contactless state poll of NormStateTracker.fetchContactlessState: the body
 * {"Status": "<hub event name>"} is the last state of the transaction. When the hub session is
 * still the one polled for, the listener registered for that event runs, so an event missed while
 * the app was in the background is handled now. Failures and unknown states are ignored.
 */
class ContactlessStateCallback(
    private val context: Context,
    private val tracker: NormStateTracker,
    private val guid: String
) : ResponseHandler {

    override fun onResult(result: Any?, success: Boolean) {
        if (!success || result == null) {
            return
        }
        val json = result as? String ?: Gson().toJson(result)
        val state: NormStateModel? = try {
            Gson().fromJson(json, NormStateStore().type)
        } catch (e: JsonParseException) {
            null
        }
        val status = state?.status ?: return
        val helper = tracker.normSignalRHelper
        if (helper.guid == guid) {
            LogUploader.uploadLogs(context, status)
            helper.callbacks[status]?.invoke()
        }
    }
}
