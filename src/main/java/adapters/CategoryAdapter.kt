package adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel

/**
 * The service categories of the category filter, one name a row; the category already filtered
 * on carries a check mark. A tap hands the row's category to [listener].
 */
class CategoryAdapter(
    context: Context,
    private val categories: List<ServiceModel.CategoryModel>,
    private val selected: ServiceModel.CategoryModel?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    var listener: ((ServiceModel.CategoryModel?) -> Unit)? = null

    class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameText: TextView = itemView.findViewById(R.id.textView_name)
        val checkText: TextView = itemView.findViewById(R.id.textView_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(inflater.inflate(R.layout.layout_filter_list_cell, parent, false))
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        holder.nameText.text = category.name
        val isSelected = selected != null && selected.iD == category.iD
        holder.checkText.visibility = if (isSelected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.bindingAdapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener?.invoke(categories[adapterPosition])
            }
        }
    }

    override fun getItemCount(): Int = categories.size
}
