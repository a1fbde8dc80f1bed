/*
 * Handles one fused-location result for a requesting listener. It stops further updates, chooses
 * the best location on hand, caches it on the listener's provider and delivers it through the
 * listener's callback. The listener's callback must be a CallbackDispatcher, or the cast on
 * delivery throws.
 */
package app.norm.support;

import android.location.Location;
import android.os.Handler;

import app.peldevik.callbacks.CallbackDispatcher;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback {
    public final LocationSuccessListener requester;

    public LocationUpdateCallback(LocationSuccessListener pRequester) {
        this.requester = pRequester;
    }

    @Override
    public void onLocationResult(LocationResult locationResult) {
        // unregister this callback from the location client so only one result is handled
        FusedLocationProviderClient client = this.requester.client;
        // Removing updates before anything else means this callback handles only the first result
        // it receives.
        client.removeLocationUpdates(this);
        // The last known location from LastLocationProvider is the fallback used when the result
        // is null or carries no usable location.
        Location location = LastLocationProvider.getLastLocation();
        if (locationResult != null) {
            // The first entry of the location list wins over getLastLocation. getLastLocation is
            // read only when the list is empty.
            if (locationResult.getLocations().size() > 0) {
                location = locationResult.getLocations().get(0);
            } else if (locationResult.getLastLocation() != null) {
                location = locationResult.getLastLocation();
            }
        }
        // The chosen location, which may still be the fallback or null, is cached on the provider
        // before it is delivered.
        this.requester.provider.lastLocation = location;
        ((CallbackDispatcher) this.requester.callback).deliverLocation(location);
    }
}
