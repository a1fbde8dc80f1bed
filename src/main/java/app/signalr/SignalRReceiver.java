/*
 * Handles SignalR hub messages for one event, serving as both a one-argument and a two-argument
 * handler. Each path acts only while the owner's stopping flag is set. It then formats a received
 * message, sends it to LogUploader and the owner's telemetry when a context exists, and finally
 * runs the received callback. The callback still runs when the context is null. When the flag is
 * clear, nothing happens at all.
 */
package app.signalr;

import android.content.Context;

import com.app.schedulicity.R;
import com.microsoft.signalr.Action1;
import com.microsoft.signalr.Action2;

import app.norm.support.LogUploader;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SignalRReceiver implements Action2, Action1 {

    public final NormSignalRHelper owner;
    public final Function0<Unit> received;
    /**
     * Its value field names the event in every message this receiver logs.
     */
    public final NormSignalRHelper.NormEvent method;

    public SignalRReceiver(NormSignalRHelper normSignalRHelper, Function0<Unit> function0, NormSignalRHelper.NormEvent normEvent, int kind) {
        this.owner = normSignalRHelper;
        this.received = function0;
        this.method = normEvent;
    }

    @Override
    public void invoke(Object receiverId) {
        NormSignalRHelper helper = owner;
        Function0<Unit> onReceived = received;
        NormSignalRHelper.NormEvent method = this.method;
        if (helper.stopping) {
            Context ctx = helper.context;
            if (ctx != null) {
                // This form logs the owner's guid, while the two-argument form logs the guid the
                // hub sent.
                String msg = ctx.getString(R.string.telemetry_action_norm_signalr_received, method.value, helper.guid);
                LogUploader.INSTANCE.uploadLogs(ctx, msg);
                helper.telemetry.log(ctx, msg);
            }
            onReceived.invoke();
        }
    }

    @Override
    public void invoke(Object receiverId, Object message) {
        // Both arguments are cast to String, so a hub call with other argument types throws
        // ClassCastException before any logging.
        String guid = (String) receiverId;
        String data = (String) message;
        NormSignalRHelper helper = owner;
        Function0<Unit> onReceived = received;
        NormSignalRHelper.NormEvent method = this.method;
        if (helper.stopping) {
            Context ctx = helper.context;
            if (ctx != null) {
                String msg = ctx.getString(R.string.telemetry_action_norm_signalr_received_param, method.value, guid, data);
                LogUploader.INSTANCE.uploadLogs(ctx, msg);
                helper.telemetry.log(ctx, msg);
            }
            onReceived.invoke();
        }
    }
}
