package widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scroll for a list laid out by a LinearLayoutManager: once the last visible row comes
 * within VISIBLE_THRESHOLD rows of the end, onLoadMore is called with the next page number and
 * the item count, and loading stays true until the list grows (or a caller clears it). A list
 * that shrinks (a new search) starts again from page 0.
 */
abstract class RecyclerScrollListener(private val layoutManager: LinearLayoutManager) : RecyclerView.OnScrollListener() {

    @JvmField
    var loading: Boolean = true

    private var currentPage = 0
    private var previousTotalItemCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        onScrolled(dx, dy)
        val totalItemCount = layoutManager.itemCount
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        if (totalItemCount < previousTotalItemCount) {
            currentPage = 0
            previousTotalItemCount = totalItemCount
            if (totalItemCount == 0) {
                loading = true
            }
        }
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false
            previousTotalItemCount = totalItemCount
        }
        if (!loading && lastVisibleItemPosition + VISIBLE_THRESHOLD > totalItemCount) {
            currentPage++
            onLoadMore(currentPage, totalItemCount)
            loading = true
        }
    }

    /**
     * Called on every scroll, before the end-of-list check; for subclasses that only follow the
     * scroll.
     */
    open fun onScrolled(dx: Int, dy: Int) {
    }

    /**
     * Called when the next page should be loaded; page counts from 1.
     */
    open fun onLoadMore(page: Int, totalItemsCount: Int) {
    }

    companion object {
        private const val VISIBLE_THRESHOLD = 5
    }
}
