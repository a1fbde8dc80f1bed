package app.explore

import app.ui.BaseTelemetryFragment

/**
 * Base of the explore screens; goBack leaves the screen for the one under it (their back
 * buttons and MainActivity's back press call it).
 */
abstract class ExploreBaseFragment : BaseTelemetryFragment() {
    abstract fun goBack()
}
