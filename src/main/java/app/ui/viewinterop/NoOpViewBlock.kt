/*
 * View callback that does nothing, used as AndroidView's default update.
 */
package app.ui.viewinterop

import android.view.View
import kotlin.jvm.internal.Lambda

object NoOpViewBlock : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
    }
}
