package util;

import android.app.Activity;

import com.google.android.gms.maps.MapsInitializer;

/**
 * Helpers a screen calls while it sets itself up.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * Readies the Maps SDK for the screen's map, as MapSearchFragment does after getMapAsync, so
     * that the map callback can build camera updates and markers.
     */
    public static void prepare(Activity activity) {
        MapsInitializer.initialize(activity);
    }
}
