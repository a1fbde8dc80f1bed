package app.rebook

import app.ui.BaseTelemetryFragment
import telemetry.TelemetryReporter

/**
 * Base of the rebook tab: a BaseTelemetryFragment whose page name the subclass gives as
 * telemetryPage.
 */
abstract class RebookBaseFragment : BaseTelemetryFragment() {
    abstract val telemetryPage: String

    override val pageName: String
        get() = telemetryPage

    val telemetryReporter: TelemetryReporter?
        get() = telemetryTracker
}
