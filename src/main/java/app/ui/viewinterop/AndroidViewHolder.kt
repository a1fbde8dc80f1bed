package app.ui.viewinterop

import android.content.Context
import android.view.View
import androidx.compose.runtime.CompositionContext

class AndroidViewHolder<T : View>(
    context: Context,
    compositeKeyHash: CompositionContext?
) : ViewHolderBase(context, compositeKeyHash) {
    /**
     * The inflated view instance instantiated in [factory] callback.
     */
    internal var typedView: T? = null

    /**
     * The factory used to inflate the [View] in this holder.
     */
    var factory: ((Context) -> T)? = null
        set(value) {
            // Setting a non-null factory calls it immediately and replaces the current view.
            // Setting null keeps the existing view.
            field = value
            if (value != null) {
                typedView = value(context)
                view = typedView
            }
        }


    /**
     * The block applied to [typedView] whenever the holder runs its update.
     */
    var updateBlock: (T) -> Unit = DefaultUpdateBlock

        set(value) {
            field = value
            // The closure reads updateBlock when it runs, so the latest block applies. It does
            // nothing while there is no view.
            update = {
                typedView?.let(updateBlock)
                Unit
            }
        }

    /**
     * The parent of this holder when it is a [View], otherwise null.
     */
    override val viewRoot: View?
        get() = parent as? View
}
