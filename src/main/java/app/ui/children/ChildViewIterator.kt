/*
 * Iterates a ViewGroup's children by position and reads childCount afresh on each hasNext call.
 */
package app.ui.children

import android.view.View
import android.view.ViewGroup

class ChildViewIterator(val group: ViewGroup): MutableIterator<View> {
    private var index = 0
    override fun hasNext() = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        // Stepping back first keeps the next child, which shifts into this slot, from being
        // skipped.
        index--
        group.removeViewAt(index)
    }

}
