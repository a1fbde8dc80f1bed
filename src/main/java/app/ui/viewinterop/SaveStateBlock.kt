/*
 * Provider for the saveable registry: writes the hosted view's hierarchy state into a new
 * SparseArray and returns it, empty when typedView is null.
 */
package app.ui.viewinterop

import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import androidx.compose.ui.node.Ref
import kotlin.jvm.internal.Lambda

class SaveStateBlock(val holder: Ref<AndroidViewHolder<View>>): Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val sparseArray = SparseArray<Parcelable>()

        holder.value!!.run {
            this.typedView?.saveHierarchyState(sparseArray)
        }

        return sparseArray

    }
}
