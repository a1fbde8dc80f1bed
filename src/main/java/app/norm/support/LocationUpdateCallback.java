package app.norm.support;

import android.location.Location;
import android.os.Handler;

import app.peldevik.callbacks.CallbackDispatcher;
import com.google.android.gms.location.LocationResult;

/**
 * One-shot callback: on the first result it removes itself, stores the location and forwards it.
 */
public class LocationUpdateCallback extends qb.a_2 {
    public final LocationRequester requester;

    public LocationUpdateCallback(LocationRequester pRequester) {
        this.requester = pRequester;
    }

    @Override
    public void a(LocationResult locationResult) {
        // unregister this callback from the location client so only one result is handled
        com.google.android.gms.common.api.b_2 client = this.requester.locationClient;
        String listenerType = qb.a_2.class.getSimpleName();
        com.google.android.gms.common.internal.i_2.f(listenerType, "Listener type must not be empty");
        com.google.android.gms.common.api.internal.d_2.a_2 listenerKey = new com.google.android.gms.common.api.internal.d_2.a_2<>(this,
                listenerType);
        com.google.android.gms.common.api.internal.c_2 apiManager = client.j;
        zb.e_2 taskSource = new zb.e_2<>();
        apiManager.c(taskSource, 0, client);
        com.google.android.gms.common.api.internal.w_2 unregisterCall = new com.google.android.gms.common.api.internal.w_2(listenerKey, taskSource);
        Handler handler = apiManager.n;
        handler.sendMessage(handler.obtainMessage(13, new va.p_2(unregisterCall, apiManager.i.get(), client)));
        taskSource.a.f(new com.google.android.gms.common.api.internal.s_2());
        // Falls back to the last known location when the result is null or empty. The first
        // reported location is preferred over getLastLocation, and the value can still be null.
        Location location = LastLocationProvider.getLastLocation();
        if (locationResult != null) {
            if (locationResult.getLocations().size() > 0) {
                location = locationResult.getLocations().get(0);
            } else if (locationResult.getLastLocation() != null) {
                location = locationResult.getLastLocation();
            }
        }
        // The cache is set before dispatch, so receivers reading it see the new location.
        this.requester.locationCache.location = location;
        ((CallbackDispatcher) this.requester.mCallbackDispatcher).deliverLocation(location);
    }
}
