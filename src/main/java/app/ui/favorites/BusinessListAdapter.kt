/*
 * Shows a list of BusinessDetailModel rows in a RecyclerView where each row is a SwipeLayout with
 * a delete button revealed by dragging from the right edge. onBindViewHolder stores the row
 * position as a tag on the row, its click area and its delete button. The shared click and swipe
 * listeners read that tag back to tell the host which row was clicked, menu-clicked or swiped
 * closed. Callers fill businessList directly and set the three optional listener fields.
 */
package app.ui.favorites

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.SwipeListRowBinding
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.daimajia.swipe.SwipeLayout
import com.squareup.picasso.Picasso

class BusinessListAdapter(val context: Context) : RecyclerView.Adapter<BusinessListAdapter.BusinessViewHolder>() {
    /**
     * Backing data read by getItemCount and onBindViewHolder; BusinessItemClickListener also
     * indexes it by the tag position.
     */
    val businessList = ArrayList<BusinessDetailModel>()
    var swipeDeleteListener: OnSwipeDeleteListener? = null
    var itemClickListener: OnItemClickListener? = null
    var itemMenuListener: OnItemMenuClickListener? = null

    val swipeListener = object : SwipeLayout.SwipeListener {
        override fun onHandRelease(layout: SwipeLayout?, xVelocity: Float, yVelocity: Float) {
        }

        override fun onStartOpen(layout: SwipeLayout?) {
            // no-op
        }

        override fun onOpen(layout: SwipeLayout?) {
            // no-op
        }

        // A row starting to close is reported as a delete of the position held in the layout's
        // tag, which onBindViewHolder sets on the row's itemView.
        override fun onStartClose(layout: SwipeLayout) {
            swipeDeleteListener?.onSwipeDelete(layout.tag as Int)
        }

        override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
            // no-op
        }

        override fun onClose(layout: SwipeLayout?) {
            // no-op
        }
    }



    /**
     * One instance per mode is shared by every row, so they tell rows apart only by the view tag.
     */
    val clickListener = BusinessItemClickListener(this, 0)
    val menuClickListener = BusinessItemClickListener(this, 1)

    inner class BusinessViewHolder(val binding: SwipeListRowBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Font Awesome icon glyphs
            binding.iconRight.text = "\uf054"
            binding.faMapMarker.text = "\uf041"
            binding.faOffersTag.text = "\uf02c"
        }

        val buttonDelete: View
            get() = binding.buttonDelete
    }


    override fun getItemCount(): Int {
        return businessList.size
    }

    override fun onBindViewHolder(holder: BusinessViewHolder, position: Int) {
        val business = businessList[position]
        holder.binding.tvLabel.text = business.businessName
        // The address becomes "address1, address2" when both exist, only address1 when address2 is
        // null, and empty when address1 is null.
        var address = ""
        if (business.address1 != null) {
            address = business.address1.trim()
            if (business.address2 != null) address += ", " + business.address2.trim()
        }
        // City, location name and state must all be present, e.g. "Main", "1 Elm St", "Austin",
        // "TX" gives "Main 1 Elm St, Austin, TX"; otherwise INVISIBLE hides the line but keeps its
        // space.
        if (business.city != null && business.location?.name != null && business.stateProvinceAbbreviation != null) {
            holder.binding.tvSecondaryText.text = "${business.location?.name?.trim()} $address, ${business.city.trim()}, ${business.stateProvinceAbbreviation}"
            holder.binding.tvSecondaryText.visibility = View.VISIBLE
        } else
            holder.binding.tvSecondaryText.visibility = View.INVISIBLE

        // GONE removes the chip from the layout entirely, unlike the INVISIBLE secondary text.
        holder.binding.offersChip.visibility = if (business.isSpecialOfferVisible) View.VISIBLE else View.GONE

        val businessImageModel: BusinessImageModel?
        businessImageModel = business.businessImage
        // A remote image is resized to 320x300 and center-cropped; without one, the bundled
        // placeholder is loaded.
        if (businessImageModel != null) {
            Picasso.get().load("http:" + businessImageModel.path + businessImageModel.fileName)
                    .resize(320, 300)
                    .centerCrop()
                    .into(holder.binding.ivAvatar, null)
        } else {
            Picasso.get()
                    .load(R.mipmap.place_default)
                    .into(holder.binding.ivAvatar, null)
        }

        // Tags are rewritten on every bind because a recycled holder can be moved to a new
        // position, and the listeners cast them back to Int.
        holder.itemView.tag = position
        holder.binding.clickLayout.tag = position
        holder.buttonDelete.tag = position

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusinessViewHolder {

        val view = LayoutInflater.from(context)
                .inflate(R.layout.layout_favorite_business, parent, false)

         val holder = BusinessViewHolder(SwipeListRowBinding.bind(view))


        // Listeners are attached once per holder rather than per bind, since they rely only on the
        // tags.
        holder.binding.clickLayout.setOnClickListener(clickListener)
        holder.buttonDelete.setOnClickListener(menuClickListener)

        val sl = holder.itemView as SwipeLayout
        // The delete button is the drag surface for the right edge, and left swipes are turned off
        // so only that edge reveals it.
        sl.addDrag(SwipeLayout.DragEdge.Right,
                holder.buttonDelete)
        sl.setLeftSwipeEnabled(false)
        sl.addSwipeListener(swipeListener)

        return holder
    }


    interface OnItemClickListener {
        fun onItemClick(itemView: View, position: Int, data: BusinessDetailModel)
    }


    interface OnItemMenuClickListener {
        fun onItemMenuClick(itemView: View, position: Int, data: BusinessDetailModel)
    }

    interface OnSwipeDeleteListener {
        fun onSwipeDelete(position: Int)
    }

}
