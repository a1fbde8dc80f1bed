/*
 * Shows ServiceModel entries from the public items list in a RecyclerView, each in an inflated
 * service row. When a row is created, the text and negative color of its icon_right view are set
 * once. Each bind passes the item at that position to the row's ListRowServiceItem and then hides
 * its right icon.
 */
package app.ui.lists

import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.ui.components.list_rows.text.ListRowServiceItem
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import app.resources.ViewIds

class ServiceListAdapter : RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder>() {
    /**
     * Callers fill this list directly, and the adapter sends no change notifications itself, so
     * callers must notify it after edits for rows to update.
     */
    val items: ArrayList<ServiceModel> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: ServiceViewHolder,
        position: Int
    ) {
        holder.itemView.findViewById<ListRowServiceItem>(ViewIds.service_item)
                .setData(items!!.get(
                position
        ))
        // Runs after setData on every bind, so the icon stays hidden whatever visibility setData
        // gave it.
        holder.itemView.findViewById<ListRowServiceItem>(ViewIds.service_item).rightIcon?.visibility = View.GONE
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ServiceViewHolder {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_service_item_row, parent, false)
        view.findViewById<FontAwesomeTextView>(ViewIds.icon_right).text = "\uf1f8"
        view.findViewById<FontAwesomeTextView>(ViewIds.icon_right).setTextColor(
                ContextCompat.getColor(
                        parent.context,
                        R.color.negative_400)
        )
        return ServiceViewHolder(
                view)
    }

    class ServiceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
