/*
 * Calls a profile installer callback with an index and data object when run, choosing the
 * diagnostic or result method by mode; TaskDispatcher builds these and hands them to an executor.
 */
package app.peldevik.callbacks;

public final class ExecutorTask implements Runnable {
    public final androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback;
    public final int index;
    public final Object data;
    public final int mode;

    @Override
    public final void run() {
        // Only mode 0 reports a diagnostic; every other value, including negatives, reports a result.
        switch (this.mode) {
            case 0:
                this.callback.onDiagnosticReceived(this.index, this.data);
                break;
            default:
                this.callback.onResultReceived(this.index, this.data);
                break;
        }
    }

    /**
     * Data is passed to the callback as given, with no checks or casts.
     */
    public ExecutorTask(androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback, int index, Object data, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.index = index;
        this.data = data;
    }
}
