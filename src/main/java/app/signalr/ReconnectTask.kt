/*
 * Timer task that restarts the helper's hub connection when the device is online but the helper is
 * not connected.
 */
package app.signalr

import app.norm.support.LogUploader
import app.norm.support.NetworkState
import com.app.schedulicity.R
import java.util.TimerTask

/**
 * Custom class to handle monitoring for dropped connections
 */
class ReconnectTask(private val helper: NormSignalRHelper) : TimerTask() {
    override fun run() {
        // A missing or empty guid also counts as not connected.
        if (NetworkState.isOnline && !helper.isConnected) {
            helper.context?.let{ s ->
                val content = s.getString(R.string.telemetry_action_norm_signalr_connection_will_reconnect)
                LogUploader.uploadLogs(s, content)
                helper.telemetry.trackSignalRPage(s, content)
            }
                // Null means no caller callback runs after the group join.
                helper.startConnection(null)
        }
    }
}
