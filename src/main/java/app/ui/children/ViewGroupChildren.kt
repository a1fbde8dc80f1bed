/*
 * Exposes a ViewGroup's children as a Sequence; each traversal gets a fresh iterator.
 */
package app.ui.children

import android.view.View
import android.view.ViewGroup

class ViewGroupChildren(val viewGroup: ViewGroup): Sequence<View> {
    override fun iterator(): Iterator<View> = ChildViewIterator(viewGroup)
}
