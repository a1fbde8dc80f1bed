package app.signalr

import android.content.Context
import app.peldevik.callbacks.CallbackDispatcher
import app.norm.support.LogUploader
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import com.microsoft.signalr.HubConnection
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telemetry.TelemetryReporter

@Suppress("EnumEntryName")

/**
 * NOTE: The following methods are defined on the server:
 *
 * JoinGroup
 * LeaveGroup
 * SendNormStart
 * SendNormSuccess
 * SendNormError
 * SendNormCancel
 * SendNormCancelAck
 * SendNormRestart
 * SendNormWrongClient
 */
class NormSignalRHelper(@JvmField val telemetry: TelemetryReporter) {

    // SignalR event names
    enum class NormEvent(@JvmField val value: String) {
        NORM_START("normStart"),
        NORM_SUCCESS("normSuccess"),
        NORM_ERROR("normError"),
        NORM_CANCEL("normCancel"),
        NORM_CANCEL_ACK("normCancelAck"),
        NORM_RESTART("normRestart"),
        NORM_WRONG_CLIENT("normWrongClient")
    }

    // Hub method names invoked on the SignalR server
    enum class NormMethod(@JvmField val value: String) {
        NORM_JOIN_GROUP("JoinGroup"),
        NORM_LEAVE_GROUP("LeaveGroup"),
        NORM_START("SendNormStart"),
        NORM_SUCCESS("SendNormSuccess"),
        NORM_ERROR("SendNormError"),
        NORM_CANCEL("SendNormCancel"),
        NORM_CANCEL_ACK("SendNormCancelAck"),
        NORM_RESTART("SendNormRestart"),
        NORM_WRONG_CLIENT("SendNormWrongClient")
    }

    // Context used for uploading logs and telemetry reporting.
    @JvmField var context: Context? = null

    var callbacks = HashMap<String, () -> Unit>()

    // The SignalR connection object
    var connection: HubConnection? = null

    @JvmField var stopping = false

    // True once the caller calls startConnection. Set to false when stopConnection disconnects.
    var started = false

    // Device guid sent with each hub method call
    @JvmField var guid: String? = null

    // SignalR hub URL
    var baseUrl = "https://ws.stg.booking.example/api"

    // Timer for reconnect monitoring
    var reconnectTimer: Timer? = null

    /**
     * Requires a hub-assigned connection id and a non-empty guid; a connection that is still
     * starting counts as disconnected.
     */
    val isConnected: Boolean
        get() = connection != null
                && connection?.connectionId != null
                && guid != null
                && guid?.isNotEmpty() == true

    /**
     * Returns silently when there is no connection or it has no connection id yet.
     */
    fun sendHubMethod(method: NormMethod, message: String? = null) {
        val conn = connection ?: return
        conn.connectionId ?: return

        if (null != message) {
            context?.let {
                val content = it.getString(R.string.telemetry_action_norm_signalr_sending_param,
                    method.value, guid, message)
                LogUploader.uploadLogs(it, content)
                telemetry.trackSignalRPage(it, content)
            }
            // Send failures go to NormSendCallback along with the message; the no-message branch
            // below uses CallbackDispatcher instead.
            conn.invoke(method.value, guid, message)
                .doOnError(NormSendCallback(this, method, message))
                .onErrorComplete()
                .subscribe()
        } else {
            context?.let {
                val content = it.getString(R.string.telemetry_action_norm_signalr_sending,
                    method.value, guid)
                LogUploader.uploadLogs(it, content)
                telemetry.trackSignalRPage(it, content)
            }
            conn.invoke(method.value, guid)
                .doOnError(CallbackDispatcher(this, method))
                .onErrorComplete()
                .subscribe()
        }
    }

    fun startConnection(callback: (() -> Unit)?) {
        started = true

        // Runs on the IO dispatcher because blockingAwait below blocks the thread until start
        // completes.
        CoroutineScope(Dispatchers.IO).launch {
            connection?.let {
                try {
                    // Block until the connection has started
                    it.start()?.doOnComplete(NormStartCallback(this@NormSignalRHelper, it, callback))
                        ?.blockingAwait()
                    // The closed handler is attached only after a successful start; if start
                    // throws, none is attached and the error is only logged.
                    it.onClosed(SignalRClosedHandler(this@NormSignalRHelper))
                }
                catch (e: Exception) {
                    ErrorLogger.log(e, e)
                    context?.let{ s ->
                        val content = s.getString(R.string.telemetry_action_norm_signalr_connection_error,
                            e.message ?: "")
                        LogUploader.uploadLogs(s, content)
                        telemetry.trackSignalRPage(s, content)
                    }
                }
            }
        }
    }

    fun stopConnection(){
        // Without a connection id there is nothing to leave or stop, and started stays unchanged.
        if (connection?.connectionId == null)
            return

        started = false
        // Cancel first: once the connection drops, a pending ReconnectTask would find it
        // disconnected and call startConnection again.
        cancelReconnect()
        // Sent before stop, since sendHubMethod skips the call once the connection id is gone.
        sendHubMethod(NormMethod.NORM_LEAVE_GROUP)
        connection?.stop()
    }

    fun cancelReconnect() {
        reconnectTimer?.cancel()
        reconnectTimer = null
    }

    fun addNormListener(event: NormEvent, callback: () -> Unit) {
        callbacks[event.value] = callback
        connection?.on(event.value, SignalRReceiver(this, callback, event, 1), String::class.java)
    }

    fun removeAllNormListeners() {
        callbacks.keys.forEach { connection?.remove(it) }
        callbacks.clear()
    }
}

/**
 * Runs once the hub connection has started: joins the device's NORM group (the group that
 * stopConnection leaves) and then runs the caller's callback.
 */
class NormStartCallback(
    private val helper: NormSignalRHelper,
    private val connection: HubConnection,
    private val callback: (() -> Unit)?
) : Action {
    override fun run() {
        helper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_JOIN_GROUP)
        callback?.invoke()
    }
}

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
