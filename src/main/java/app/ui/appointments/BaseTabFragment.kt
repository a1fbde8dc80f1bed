package app.ui.appointments

import app.ui.BaseTelemetryFragment

/**
 * A fragment shown as a top-level tab: its title is the telemetry page name it reports.
 */
abstract class BaseTabFragment : BaseTelemetryFragment() {

    abstract val title: String

    override val pageName: String
        get() = title

    override fun onEvent() {
    }
}
