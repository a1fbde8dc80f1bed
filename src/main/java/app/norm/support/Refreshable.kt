package app.norm.support

/**
 * A screen or tab that can reload its content on request: containers call refresh() or
 * refreshSelectedTab() on their tab fragments, and a screen reports a finished reload through
 * onRefreshCompleted().
 */
interface Refreshable {
    fun refresh() {}

    fun refreshSelectedTab() {
        refresh()
    }

    fun onRefreshCompleted() {}
}
