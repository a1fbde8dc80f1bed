/*
 * A callback that receives a non-null result of a Result subtype.
 */
package app.result;

import androidx.annotation.NonNull;

public interface ResultCallback<R extends Result> {
    void onResult(@NonNull R result);
}
