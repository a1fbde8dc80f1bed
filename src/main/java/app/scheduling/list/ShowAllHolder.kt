package app.scheduling.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ClickDispatcher

/**
 * The "show all" row at the end of a list. A tap on the row calls listener with null (it stands
 * for no single item; ClickDispatcher kind 4).
 */
class ShowAllHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var listener: ((Any?) -> Unit)? = null

    init {
        itemView.setOnClickListener(ClickDispatcher(this))
    }
}
