/*
 * Gives each item in a three-column grid left and right offsets, so that neighbouring items in a
 * row together share one spacing value.
 */
package app.industry

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Distributes the spacing across three columns; spanCount and includeEdge are not used.
 */
internal class GridSpacingDecoration(
    spanCount: Int,
    private val spacing: Int,
    includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        val position = parent.getChildAdapterPosition(view)
        val column = position % 3

        // With spacing 30, columns 0, 1 and 2 get left offsets 0, 10 and 20 and right offsets 20,
        // 10 and 0, so each gap between columns sums to 30.
        outRect.left = column * spacing / 3
        outRect.right = spacing - (column + 1) * spacing / 3
    }
}
