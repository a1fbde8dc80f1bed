package app.storage;

/**
 * Holds the same shared pending and success arrays and callback as LogPushListener.
 */
public final class LogPushErrorListener implements com.android.volley.e_2.a_2 {

    public final Callback callback;
    public final int[] pending;
    public final boolean[] success;

    public LogPushErrorListener(boolean[] success, int[] pending, Callback callback) {
        this.success = success;
        this.pending = pending;
        this.callback = callback;
    }
}
