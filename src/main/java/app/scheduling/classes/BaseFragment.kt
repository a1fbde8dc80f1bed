package app.scheduling.classes

import app.ui.BaseTelemetryFragment

/**
 * Base of the business info tab: a BaseTelemetryFragment whose page name the subclass gives as
 * getTitle().
 */
abstract class BaseFragment : BaseTelemetryFragment() {
    abstract fun getTitle(): String

    override val pageName: String
        get() = getTitle()

    /** A "feature_flags" broadcast changes nothing on this screen. */
    override fun onEvent() {}
}
