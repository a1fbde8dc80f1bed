package app.common

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R

/**
 * Puts the standard vertical gap (R.dimen.list_item_spacing) below every list row but the last.
 * A null context (a fragment already detached) gives no gap.
 */
class ItemSpacingDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val spacing: Int = context?.resources?.getDimensionPixelSize(R.dimen.list_item_spacing) ?: 0

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) {
            outRect.bottom = spacing
        }
    }
}
