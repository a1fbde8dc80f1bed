/*
 * Reports a closed SignalR connection. When the library calls invoke, the owner's context formats
 * a stopped-connection message with the exception's text, and that message goes to LogUploader and
 * to the owner's telemetry. Without a context nothing is logged.
 */
package app.signalr;

import android.content.Context;

import com.app.schedulicity.R;
import com.microsoft.signalr.OnClosedCallback;

import app.norm.support.LogUploader;

public final class SignalRClosedHandler implements OnClosedCallback {

    public final NormSignalRHelper owner;

    public SignalRClosedHandler(NormSignalRHelper normSignalRHelper) {
        this.owner = normSignalRHelper;
    }

    @Override
    public final void invoke(Exception exc) {
        NormSignalRHelper helper = owner;
        Context ctx = helper.context;
        if (ctx != null) {
            String reason;
            // A null exception, or one with no message, gives an empty reason, so the format
            // argument is never null.
            if (exc == null || (reason = exc.getMessage()) == null) {
                reason = "";
            }
            String msg = ctx.getString(R.string.telemetry_action_norm_signalr_connection_stopped, reason);
            LogUploader.INSTANCE.uploadLogs(ctx, msg);
            helper.telemetry.log(ctx, msg);
        }
    }
}
