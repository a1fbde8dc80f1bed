package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.peldevik.model.rebook.ProviderModel
import com.app.schedulicity.R

/**
 * The providers of the provider filter, one name a row; the provider already filtered on carries
 * a check mark. A tap hands the row's provider to [selectionListener].
 */
class ServiceListHolder(
    context: Context,
    private val providers: List<ProviderModel>,
    private val selected: ProviderModel?
) : RecyclerView.Adapter<ServiceListHolder.ProviderViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var selectionListener: ((ProviderModel?) -> Unit)? = null

    class ProviderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.textView_name)
        val checkText: TextView = itemView.findViewById(R.id.textView_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProviderViewHolder {
        return ProviderViewHolder(inflater.inflate(R.layout.layout_filter_list_cell, parent, false))
    }

    override fun onBindViewHolder(holder: ProviderViewHolder, position: Int) {
        val provider = providers[position]
        holder.nameText.text = provider.name
        val isSelected = selected != null && selected.id == provider.id
        holder.checkText.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                selectionListener?.invoke(providers[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = providers.size
}
