package app.favorites

import app.ui.BaseTelemetryFragment
import telemetry.TelemetryReporter

/**
 * Base of the main screen's tab pages (favorites, upcoming appointments, business preferences...).
 * Each page names itself under one of [page], [telemetryPageName] or [pageTitle]; whichever it
 * overrides becomes the telemetry page name. Feature-flag changes need nothing here.
 */
abstract class BaseFragment : BaseTelemetryFragment() {

    open val pageTitle: String
        get() = ""

    open val telemetryPageName: String
        get() = pageTitle

    open val page: String
        get() = telemetryPageName

    override val pageName: String
        get() = page

    /** The telemetry reporter under the name the pages use. */
    val telemetryReporter: TelemetryReporter?
        get() = telemetryTracker

    override fun onEvent() {}

    /** Clears the page's transient state, e.g. an open swipe row. */
    open fun reset() {}

    /** Called once a refresh has finished loading. */
    open fun onRefreshCompleted() {}
}
