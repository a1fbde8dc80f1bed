/*
 * Hosts an Android View inside Compose as a LayoutNode. A remembered Ref keeps the
 * AndroidViewHolder built on first composition, and the ComposeNode update block pushes the
 * modifier, density, update block and layout direction into it whenever those inputs change. The
 * view's hierarchy state is saved through the saveable state registry under the composite key hash
 * and restored when the holder is created.
 */
package app.ui.viewinterop

import android.content.Context
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.Ref
import androidx.compose.ui.node.UiApplier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.LayoutDirection

val DefaultUpdateBlock: (View) -> Unit = NoOpViewBlock

@Suppress("UNCHECKED_CAST")
@Composable
fun <T : View> AndroidView(

    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    update: (T) -> Unit = DefaultUpdateBlock,

    ) {
    val context = LocalContext.current
    val modifier = currentComposer.materialize(modifier.semantics(true, EmptySemanticsBlock))

    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current

    val compositionContext = rememberCompositionContext()

    val saveStateRegistry = LocalSaveableStateRegistry.current
    // The same string key is used for consumeRestored and registerProvider, so saved state is read
    // back from the entry it was written to.
    val key = currentCompositeKeyHash.toString()

    val holder = remember {
        Ref<AndroidViewHolder<T>>()
    }

    val create: () -> LayoutNode = {
        AndroidViewHolder<T>(context, compositionContext).apply {
            this.factory = factory
            var sparse: SparseArray<Parcelable>? = null
            // Restored state is used only when it is a SparseArray; anything else is ignored and
            // the view keeps its fresh state.
            val saved = saveStateRegistry?.consumeRestored(key)

            if (saved is SparseArray<*>) {
                sparse = saved as SparseArray<Parcelable>
            }
            if (sparse != null) typedView?.restoreHierarchyState(sparse)

            // The Ref is filled inside the factory, which runs before the update block, so the !!
            // reads below find a holder.
            holder.value = this
        }.layoutNode
    }

    ComposeNode<LayoutNode, UiApplier>(
        factory = {

            create()

        },
        update = {
            set(modifier) { holder.value!!.modifier = it }
            set(density) { holder.value!!.density = it }
            set(update) { holder.value!!.updateBlock = it }
            set(layoutDirection) {

                // Ltr maps to 0 and Rtl to 1, the values of View.LAYOUT_DIRECTION_LTR and
                // View.LAYOUT_DIRECTION_RTL.
                holder.value!!.setLayoutDirection(

                    when (it) {
                        LayoutDirection.Ltr -> 0
                        LayoutDirection.Rtl -> 1
                    }

                )
            }
        }
    )

    if (saveStateRegistry != null) {
        // Keyed on registry and key, the provider is registered again when either changes and
        // unregistered by the returned handle on disposal.
        DisposableEffect(saveStateRegistry, key) {
            val saveBlock = SaveStateBlock(
                holder as Ref<AndroidViewHolder<View>>

            )

            val entry = saveStateRegistry.registerProvider(key, saveBlock)
            DisposableEffectHandle(entry)
        }
    }

}
