/*
 * Base RecyclerView holder for industry rows; each subclass fills the item view from a
 * ContentCardModel in bind.
 */
package app.industry

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ContentCardModel

abstract class IndustryViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(industry: ContentCardModel)
}
