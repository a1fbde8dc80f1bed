package app.explore

import app.ui.BaseTelemetryFragment

/**
 * Base of the explore screens; setUpViews leaves the screen for the one under it (their back
 * buttons and MainActivity's back press call it).
 */
abstract class BaseActivity : BaseTelemetryFragment() {
    abstract fun setUpViews()
}
