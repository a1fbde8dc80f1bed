package listeners;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

import app.norm.support.LastLocationProvider;

/**
 * A failed location lookup still answers the callback: it gets the last location the app found,
 * or null when there is none.
 */
public final class LocationFailureListener implements OnFailureListener {
    public final LastLocationProvider.LocationCallback callback;

    public LocationFailureListener(LastLocationProvider.LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        callback.deliverLocation(LastLocationProvider.getLastLocation());
    }
}
