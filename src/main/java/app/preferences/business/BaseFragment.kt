package app.preferences.business

import app.ui.BaseTelemetryFragment

/**
 * Base of the business preferences screen: a BaseTelemetryFragment whose page name the subclass
 * gives as pageTitle.
 */
abstract class BaseFragment : BaseTelemetryFragment() {
    abstract val pageTitle: String

    override val pageName: String
        get() = pageTitle

    /** A "feature_flags" broadcast changes nothing on these screens. */
    override fun onEvent() {}
}
