package app.ui.viewinterop

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import kotlin.jvm.internal.Lambda

// Semantics block that sets no properties.
object EmptySemanticsBlock : Lambda<Unit>(1), (SemanticsPropertyReceiver) -> Unit {

    /**
     * The body is empty, so the node gets only the merge flag.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
    }
}
