package app.explore

import app.ui.BaseTelemetryFragment

/**
 * Subclasses build their views in setUpViews.
 */
abstract class BaseActivity : BaseTelemetryFragment() {
    abstract fun setUpViews()
}
