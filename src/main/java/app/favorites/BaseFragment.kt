package app.favorites

import app.ui.BaseTelemetryFragment
import telemetry.TelemetryReporter

/**
 * Base of the tab and list fragments (favourites, rebook container, upcoming appointments,
 * business preferences, business info). Each names its telemetry page under one of page,
 * telemetryPageName, pageTitle or getTitle(); they all end up in BaseTelemetryFragment.pageName.
 */
abstract class BaseFragment : BaseTelemetryFragment() {

    open fun getTitle(): String = ""

    open val page: String
        get() = getTitle()

    open val telemetryPageName: String
        get() = page

    open val pageTitle: String
        get() = telemetryPageName

    override val pageName: String
        get() = pageTitle

    // The tracker BaseTelemetryFragment.onCreate takes from the application; null before that.
    val telemetryReporter: TelemetryReporter?
        get() = telemetryTracker

    // Feature-flag changes need nothing here; a subclass overrides this to react.
    override fun onEvent() {
    }

    // Clears the page's transient state, e.g. an open swipe row; nothing by default.
    open fun reset() {
    }
}
