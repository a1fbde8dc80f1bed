package app.favorites

import androidx.lifecycle.ViewModelProvider
import app.ui.BaseTelemetryFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import telemetry.TelemetryReporter

/**
 * Base of the tab and list fragments (favourites, rebook container, upcoming appointments,
 * business preferences, business info). Each names its telemetry page under one of page,
 * telemetryPageName, pageTitle or getTitle(); they all end up in BaseTelemetryFragment.pageName.
 * Like the other Hilt fragment bases, it holds the fragment's component (AppComponentImpl), whose
 * view-model factory builds the pages' @HiltViewModel view models.
 */
abstract class BaseFragment : BaseTelemetryFragment(), GeneratedComponentManager<Any> {

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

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
