/*
 * Invoking it makes the tracker fetch contactless state with its context.
 */
package app.norm.support

import android.content.Context

class ContactlessStateAction(
    val tracker: NormStateTracker,
    val context: Context,
) : () -> Unit {
    override fun invoke() {
        tracker.fetchContactlessState(context)
    }
}
