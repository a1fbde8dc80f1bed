package app.norm.support;

import android.location.Location;
import android.os.Looper;

import com.app.schedulicity.ui.activity.main.MainActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the last known location of a lookup. A location is stored in the provider and handed
 * to the callback; when the device has none yet, one fresh update is requested instead, which
 * LocationUpdateCallback stores and hands on the same way.
 */
public final class LocationSuccessListener implements OnSuccessListener<Location> {
    public final LastLocationProvider provider;
    public final LastLocationProvider.LocationCallback callback;
    public final MainActivity activity;
    public final FusedLocationProviderClient client;
    public final LocationRequest request;

    public LocationSuccessListener(LastLocationProvider provider, LastLocationProvider.LocationCallback callback,
                                   MainActivity activity, FusedLocationProviderClient client, LocationRequest request) {
        this.provider = provider;
        this.callback = callback;
        this.activity = activity;
        this.client = client;
        this.request = request;
    }

    @Override
    public void onSuccess(Location location) {
        if (location != null) {
            provider.lastLocation = location;
            callback.deliverLocation(location);
            return;
        }
        try {
            client.requestLocationUpdates(request, new LocationUpdateCallback(this), Looper.getMainLooper());
        } catch (SecurityException e) {
            // The permission was withdrawn after the lookup started.
            callback.deliverLocation(null);
        }
    }
}
