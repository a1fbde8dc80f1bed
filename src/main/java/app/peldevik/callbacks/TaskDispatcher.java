/*
 * Wraps one callback call in an ExecutorTask and submits it, so the callback runs on the
 * executor's thread.
 */
package app.peldevik.callbacks;

import java.util.concurrent.Executor;

public final class TaskDispatcher {
    public static void dispatch(androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback callback, int index, Object data, int mode, Executor executor) {
        executor.execute(new ExecutorTask(callback, index, data, mode));
    }
}
