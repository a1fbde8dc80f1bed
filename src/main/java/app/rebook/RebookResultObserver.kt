package app.rebook

import android.util.Pair
import androidx.lifecycle.Observer

/**
 * Observer for the fragment's results; [mode] selects whether the rebook
 * result or the rebook list result is handled.
 */
internal class RebookResultObserver(
    private val fragment: RebookFragment,
    private val mode: Int,
) : Observer<Pair<Boolean, Any?>> {

    override fun onChanged(value: Pair<Boolean, Any?>?) {
        // Any mode other than MODE_REBOOK, including MODE_LIST, goes to the list handler.
        when (mode) {
            MODE_REBOOK -> fragment.onRebookChanged(value)
            else -> fragment.onListChanged(value)
        }
    }

    companion object {
        const val MODE_REBOOK = 0
        const val MODE_LIST = 1
    }
}
