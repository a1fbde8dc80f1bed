/*
 * Shows a list of RebookModel entries as rows with the service, business and provider names and a
 * business image loaded through Picasso. Callers fill items directly. Every row's root view shares
 * one ClickDispatcher built from this adapter, and each bind stores the row's position in a view
 * tag. A RebookClickListener can be held for delivering item clicks.
 */
package rebook.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.ClickDispatcher
import app.binding.BookingBusinessItemBinding
import com.app.schedulicity.R
import com.app.peldevik.model.rebook.RebookModel
import com.squareup.picasso.Picasso

class RebookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items: MutableList<RebookModel> = ArrayList()
    internal var listener: RebookClickListener? = null
    private val clickListener: View.OnClickListener = ClickDispatcher(this)

    override fun getItemCount() = items.size

    /**
     * The cast holds because onCreateViewHolder only ever creates RebookRowHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RebookHolder).bind(items[position], position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RebookRowHolder(
            BookingBusinessItemBinding.inflate(
                LayoutInflater.from(parent.context), parent,
                false
            )
        ).also {
            // The shared listener is attached once per holder at creation, not on every bind.
            it.binding.root.setOnClickListener(clickListener)
        }

    abstract class RebookHolder(binding: ViewBinding) :
        RecyclerView.ViewHolder((binding as BookingBusinessItemBinding).root) {
        abstract fun bind(rebookItem: RebookModel, position: Int)
    }

    class RebookRowHolder(val binding: BookingBusinessItemBinding) : RebookHolder(binding) {
        init {
            binding.iconRight.setText("\uf054")
        }

        override fun bind(rebookItem: RebookModel, position: Int) {
            binding.serviceName.text = rebookItem.serviceOrClass.name
            binding.businessName.text = rebookItem.business.businessName
            binding.providerName.text = rebookItem.provider.name

            // Recycled holders are rebound, so the tag is overwritten with the current position on
            // each bind.
            binding.rootView.tag = position

            // A missing image loads the default mipmap. Otherwise the URL is "http:" followed by
            // path and fileName joined with nothing between them, so any separator must already be
            // in the parts. The loaded image is resized to 320 by 300 and center-cropped.
            rebookItem.business.businessImage.also { image ->
                if (image == null) {
                    Picasso.get()
                        .load(R.mipmap.place_default)
                        .into(binding.businessIcon, null)
                } else {
                    Picasso.get()
                        .load("http:${image.path}${image.fileName}")
                        .resize(320, 300)
                        .centerCrop()
                        .into(binding.businessIcon, null)
                }
            }
        }
    }

    interface RebookClickListener {
        fun onItemClick(rebookItem: RebookModel)
    }
}
