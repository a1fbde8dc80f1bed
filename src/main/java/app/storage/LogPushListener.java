/*
 * Handles one successful page of a log push by deleting that page's stored logs. The counters it
 * shares with LogPushErrorListener decide when the callback fires.
 */
package app.storage;

import app.events.ChangeEvent;

import com.android.volley.Response;

import java.util.List;

public final class LogPushListener implements Response.Listener<Object> {

    public final int[] pending;
    public final Callback callback;
    public final List logs;
    public final boolean[] success;

    public LogPushListener(int[] pending, List logs, Callback callback, boolean[] success) {
        this.pending = pending;
        this.logs = logs;
        this.callback = callback;
        this.success = success;
    }

    @Override
    public void onResponse(Object result) {
        pending[0] = pending[0] - 1;
        HyperLogger.logWriter.deleteDeviceLogs(logs);
        // This goes through HyperLogger, so the note is itself queued for storage.
        HyperLogger.info("HyperLog", "Log has been pushed");
        // Only the last response to arrive reports: it passes the result if every page succeeded
        // and a change event otherwise.
        if (callback != null && pending[0] == 0) {
            if (success[0]) {
                callback.onResult(result);
            } else {
                callback.onChange(new ChangeEvent("All logs hasn't been pushed"));
            }
        }
    }
}
