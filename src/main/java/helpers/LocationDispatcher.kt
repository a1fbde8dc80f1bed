package helpers

import android.location.Location
import app.norm.support.LastLocationProvider

/**
 * A LastLocationProvider.LocationListener that is handed the location to use, which may be null.
 */
interface LocationDispatcher : LastLocationProvider.LocationListener {
    fun deliverLocation(location: Location?)
}
