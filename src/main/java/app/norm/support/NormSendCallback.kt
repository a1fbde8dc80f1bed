package app.norm.support

import app.signalr.NormSignalRHelper
import com.app.schedulicity.R
import io.reactivex.functions.Consumer

/**
 * Reports a failed hub method call that carried a message: uploads the error to the logs and to
 * telemetry, like the send-error branch without a message. Without a context nothing is reported.
 */
class NormSendCallback(
    private val helper: NormSignalRHelper,
    private val method: NormSignalRHelper.NormMethod,
    private val message: String
) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val context = helper.context ?: return
        val content = context.getString(
            R.string.telemetry_action_norm_signalr_sending_error,
            method.value, helper.guid, "$message: ${error.message ?: ""}"
        )
        LogUploader.uploadLogs(context, content)
        helper.telemetry.trackSignalRPage(context, content)
    }
}
