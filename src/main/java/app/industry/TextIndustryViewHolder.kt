/*
 * Binds a text-only industry row by writing the card's short description into the name TextView of
 * the item view.
 */
package app.industry

import android.view.View
import android.widget.TextView
import app.model.ContentCardModel
import app.resources.ViewIds

class TextIndustryViewHolder(itemView: View) : IndustryViewHolder(itemView) {

    override fun bind(industry: ContentCardModel) {
        itemView.findViewById<TextView>(ViewIds.text_view_name)
            .setText(industry.shortDescription)
    }
}
