/*
 * Feeds a RecyclerView with one row per ServiceModel. Each row is either a service row or an "add
 * another" button row, chosen by that model's isAddAnother flag. Both row holders implement
 * ServiceBinder, so onBindViewHolder binds them through one call without knowing which kind it
 * holds. As a StickyHeaderAdapter it also supplies a header view. Suggestive services share header
 * id 1, so they group under one header whose views are made visible on bind.
 */
package app.scheduling.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import accountui.ItemClickHandler

import app.binding.AddServiceButtonBinding
import app.binding.ServiceItemRowBinding
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter

import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity

class ServiceSuggestionAdapter(val activity: ServiceVisitActivity, private val services: List<ServiceModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    StickyHeaderAdapter<RecyclerView.ViewHolder> {

    interface ServiceBinder {
        fun bind(service: ServiceModel, position: Int)
    }

    /**
     * Every suggestive service gets the same id, 1. Other rows fall back to the base adapter's
     * getItemId, which returns RecyclerView.NO_ID (-1) because this adapter does not override it.
     */
    override fun getHeaderId(position: Int): Long = if (services.isNotEmpty() && services[position].isSuggestiveService) 1L else super.getItemId(position)

    override fun getItemCount() = services.size

    override fun getItemViewType(position: Int): Int = if (services[position].isAddAnother) VIEW_TYPE_ADD_SERVICE else VIEW_TYPE_SERVICE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val service = services[position]
        // HeaderViewHolder does not implement ServiceBinder, so only the two row holders are bound
        // here.
        if (holder is ServiceBinder) {
            holder.bind(service, position)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_suggestive, parent, false)
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        // This unchecked cast relies on header holders only ever coming from
        // onCreateHeaderViewHolder.
        val headerHolder = holder as HeaderViewHolder
        headerHolder.suggestedServicesHeader.visibility = View.VISIBLE
        headerHolder.divider.visibility = View.VISIBLE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        // Any view type other than VIEW_TYPE_SERVICE gets the add-service layout, so these
        // constants must stay in step with getItemViewType.
        return if (viewType == VIEW_TYPE_SERVICE) {
            val binding = ServiceItemRowBinding.inflate(layoutInflater, parent, false)
            binding.rootView.setOnClickListener(ItemClickHandler(this, binding))
            // The icon text is set once per created holder since it is the same for every row.
            // Whether it shows is decided per row in bind.
            binding.serviceItem.rightIcon?.setText("\uf00c")
            ServiceViewHolder(binding)
        } else {
            val view = layoutInflater.inflate(R.layout.layout_visit_add_service_item, parent, false)
            val binding = AddServiceButtonBinding.bind(view)
            binding.rootView.setOnClickListener(ItemClickHandler(this, binding))
            AddServiceViewHolder(binding)
        }
    }

    class HeaderViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        var suggestedServicesHeader: View = itemView.findViewById(R.id.suggested_services_header)
        var divider: View = itemView.findViewById(R.id.divider)
    }

    class ServiceViewHolder(val binding: ServiceItemRowBinding) : RecyclerView.ViewHolder(binding.rootView), ServiceBinder {

        override fun bind(service: ServiceModel, position: Int) {
            // The tag is rewritten on each bind because holders are recycled across positions, so
            // it carries the index of the model currently shown.
            binding.rootView.tag = position
            binding.serviceItem.setData(service)
            // For example, a suggestive service hides the right icon (GONE), while a plain service
            // shows it.
            binding.serviceItem.rightIcon?.visibility = if (service.isSuggestiveService || service.isAddAnother) View.GONE else View.VISIBLE
        }

    }

    class AddServiceViewHolder(val binding: AddServiceButtonBinding) : RecyclerView.ViewHolder(binding.rootView), ServiceBinder {

        override fun bind(service: ServiceModel, position: Int) {
            binding.rootView.tag = position
        }

    }

    companion object {
        const val VIEW_TYPE_SERVICE = 1
        const val VIEW_TYPE_ADD_SERVICE = 2
    }

}
