/*
 * Extends ViewHolderBase over a nullable view type and adds a refresh method.
 */
package app.ui.view

import android.view.View

interface ViewRefreshable<T : View?> : ViewHolderBase<T?> {
    fun refresh()
}
