/*
 * A result holder typed by Result that declares only a nested listener receiving a non-null
 * Status.
 */
package app.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public abstract class PendingResult<R extends Result> {
    public interface StatusListener {
        void onStatus(@NonNull Status status);
    }
}
