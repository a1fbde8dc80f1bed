package app.norm.support

import app.signalr.NormSignalRHelper
import com.microsoft.signalr.HubConnection
import io.reactivex.functions.Action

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
