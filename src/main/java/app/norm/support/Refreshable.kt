package app.norm.support

/**
 * A tab page that reloads its content when it is shown again. A container that holds tabs calls
 * refreshSelectedTab(); a page that holds no tabs of its own just refreshes itself.
 */
interface Refreshable {
    fun refresh() {}

    fun refreshSelectedTab() {
        refresh()
    }
}
