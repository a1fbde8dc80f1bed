package app.result;

import androidx.annotation.RecentlyNonNull;

/**
 * Receives a completed result of type R, annotated as never null.
 */
public interface ResultCallback<R extends Result> {
    void onResult(@RecentlyNonNull R result);
}
