package app.norm.support

import android.location.Location

/**
 * The last location the app found. MainActivity creates the one instance on its first location
 * request; telemetry and the location callbacks read it from there.
 */
class LastLocationProvider {
    @JvmField
    var lastLocation: Location? = null

    /** Receives the location of a lookup (app.peldevik.callbacks.CallbackDispatcher). */
    interface LocationCallback {
        fun deliverLocation(location: Location?)
    }

    /** Receives the last known location when a lookup fails (helpers.LocationDispatcher). */
    interface LocationListener

    companion object {
        /** Java reads and sets this field directly, and null-checks it before first use. */
        lateinit var instance: LastLocationProvider

        /** The stored location, or null before any instance or location exists. */
        @JvmStatic
        fun getLastLocation(): Location? =
            if (::instance.isInitialized) instance.lastLocation else null
    }
}
