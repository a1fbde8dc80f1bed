package app.favorites

import app.ui.BaseTelemetryFragment
import telemetry.TelemetryReporter

/**
 * Base of the favorites and rebook tab fragments: a BaseTelemetryFragment whose page name a
 * subclass gives as telemetryPageName or as page (each defaults to the other).
 */
abstract class BaseFragment : BaseTelemetryFragment() {
    open val telemetryPageName: String
        get() = page

    open val page: String
        get() = telemetryPageName

    override val pageName: String
        get() = telemetryPageName

    val telemetryReporter: TelemetryReporter?
        get() = telemetryTracker

    /** A "feature_flags" broadcast changes nothing on these screens. */
    override fun onEvent() {}

    /** Clears what the screen shows; the screens override it where they keep state. */
    open fun reset() {}
}
