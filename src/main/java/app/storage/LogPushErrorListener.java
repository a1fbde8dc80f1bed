package app.storage;

import app.events.ChangeEvent;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Holds the same shared pending and success arrays and callback as LogPushListener.
 */
public final class LogPushErrorListener implements Response.ErrorListener {

    public final Callback callback;
    public final int[] pending;
    public final boolean[] success;

    public LogPushErrorListener(boolean[] success, int[] pending, Callback callback) {
        this.success = success;
        this.pending = pending;
        this.callback = callback;
    }

    /**
     * A failed page marks the whole push as failed; like LogPushListener, only the response that
     * drops pending to 0 notifies the callback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        success[0] = false;
        pending[0] = pending[0] - 1;
        if (callback != null && pending[0] == 0) {
            callback.onChange(new ChangeEvent("All logs hasn't been pushed"));
        }
    }
}
