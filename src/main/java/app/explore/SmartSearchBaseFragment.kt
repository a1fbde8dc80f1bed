package app.explore

import com.app.schedulicity.ui.activity.main.MainActivity

/**
 * Base of the smart-search fragments (SearchFragment, SearchResultsFragment and, through
 * HiltDerivedFragment, MapSearchFragment): each names its telemetry page in getPageName, and its
 * goBack leaves it for the screen under it; all of them run inside MainActivity.
 */
abstract class SmartSearchBaseFragment : ExploreBaseFragment() {

    // Null when not attached; throws ClassCastException if the host is another activity type.
    open fun getMainActivity(): MainActivity? = activity as MainActivity?
}
