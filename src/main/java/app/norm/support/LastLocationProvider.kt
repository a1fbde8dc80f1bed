package app.norm.support

import android.location.Location

/**
 * The last location the app found, in one instance from the start; the location lookups store into
 * it, and telemetry and the location callbacks read it from there.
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
        @JvmField
        var instance: LastLocationProvider = LastLocationProvider()

        /** The stored location, or null before any location was found. */
        @JvmStatic
        fun getLastLocation(): Location? = instance.lastLocation
    }
}
