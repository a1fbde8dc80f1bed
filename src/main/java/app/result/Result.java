/*
 * A result type whose only requirement is to report a non-null Status.
 */
package app.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface Result {
    @NonNull
    Status getStatus();
}
