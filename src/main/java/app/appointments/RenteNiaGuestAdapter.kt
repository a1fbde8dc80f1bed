/*
 * Shows one row per group-booking guest with the guest's name and confirmation code. Cancelled
 * guests are struck through and greyed out, and the other guests get an action icon. The guest
 * list is copied once at construction, and a tap on the icon is passed to guestClickListener with
 * the guest and its current adapter position. GuestViewHolder records the row's original title
 * styling when it is created, so that binding an active guest can undo whatever a cancelled guest
 * left on a recycled row.
 */
package app.appointments

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.RenteNiaItemBinding
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.peldevik.android_library.ui.components.FontAwesomeTextView

class RenteNiaGuestAdapter(val context: Context,
                               fetchedGuests: List<UpcomingModel.GuestAppointmentItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var guests: ArrayList<UpcomingModel.GuestAppointmentItem> = ArrayList()
    /**
     * Set by the owner after construction, and while it is null, taps on the action icon do
     * nothing. The position is read from adapterPosition at tap time, so it can be
     * RecyclerView.NO_POSITION (-1) if the row has left the adapter.
     */
    var guestClickListener: ((UpcomingModel.GuestAppointmentItem, Int) -> Unit)? = null

    init {
        // Copies the given guests into the adapter's own list, so later changes to the source list
        // do not reach the adapter.
        guests.addAll(fetchedGuests)
    }

    override fun getItemCount(): Int {
        return guests.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val guestViewHolder = holder as GuestViewHolder
        val guest = guests[position]
        val binding = guestViewHolder.binding
        val guestName = guest.fullName
        // The guest's code is passed into the confirmation string resource as its format argument.
        val confirmationNumber = context.getString(R.string.appointment_details_item_confirmation_code, guest.confirmationCode)
        binding.lrRenteNiaItem.listRowTitleView.text = guestName
        binding.lrRenteNiaItem.listRowDescriptionView.text = confirmationNumber

        if (guest.isCancelled) {
            binding.lrRenteNiaItem.setListRowTitleFont("fonts/Graphik-RegularItalic.otf")
            binding.lrRenteNiaItem.setListRowDescriptionFont("fonts/Graphik-RegularItalic.otf")
            binding.lrRenteNiaItem.setListRowTitleColor(R.color.slate_400)
            binding.lrRenteNiaItem.setListRowDescriptionColor(R.color.slate_400)
            binding.lrRenteNiaItem.setListRowTitleTextSize(12f)
            binding.lrRenteNiaItem.setListRowDescriptionTextSize(12f)
            // Assignment replaces all of the view's paint flags with strike-through alone. The
            // active-guest branch puts back the flags saved in the holder.
            binding.lrRenteNiaItem.listRowTitleView.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.lrRenteNiaItem.listRowDescriptionView.paintFlags =
                Paint.STRIKE_THRU_TEXT_FLAG
            // The action icon is hidden for cancelled guests, so their rows offer no tap action,
            // and the action-performed title shows in its place.
            binding.lrRenteNiaItem.listRowActionIcon.visibility = View.GONE
            binding.lrRenteNiaItem.listRowActionPerformedTitle.visibility = View.VISIBLE
        } else {
            binding.lrRenteNiaItem.setListRowDescriptionFont("fonts/Graphik-Regular.otf")
            binding.lrRenteNiaItem.setListRowDescriptionColor(R.color.slate_500)
            binding.lrRenteNiaItem.listRowTitleView.typeface = guestViewHolder.defaultTitleTypeface
            binding.lrRenteNiaItem.listRowTitleView.setTextColor(guestViewHolder.defaultTitleColors)
            // TextView.textSize returns pixels, so the saved sizes are restored in COMPLEX_UNIT_PX
            // to get back exactly the original sizes.
            binding.lrRenteNiaItem.listRowTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, guestViewHolder.defaultTitleTextSize)
            binding.lrRenteNiaItem.listRowDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, guestViewHolder.defaultDescriptionTextSize)
            binding.lrRenteNiaItem.listRowTitleView.paintFlags = guestViewHolder.defaultTitlePaintFlags
            binding.lrRenteNiaItem.listRowDescriptionView.paintFlags = guestViewHolder.defaultDescriptionPaintFlags
            binding.lrRenteNiaItem.listRowActionIcon.visibility = View.VISIBLE
            binding.lrRenteNiaItem.listRowActionPerformedTitle.visibility = View.GONE
            // On each active bind, gives the action icon a fixed FontAwesome glyph, the
            // negative_400 colour and a size of 20sp.
            val actionIcon = binding.lrRenteNiaItem.findViewById<FontAwesomeTextView>(R.id.fa_action_icon)
            actionIcon.text = "\uf1f8"
            actionIcon.setTextColor(
                ContextCompat.getColor(
                    actionIcon.context,
                    R.color.negative_400
                )
            )
            actionIcon.textSize = 20f
        }

        // Add a click listener to the row action icon
        binding.lrRenteNiaItem.listRowActionIcon.setOnClickListener { guestClickListener?.invoke(guest, guestViewHolder.adapterPosition) }

        // Only the last row hides its bottom border. Every other row shows it.
        if (position + 1 == guests.size) {
            binding.lrRenteNiaItem.showBottomBorder(false)
        } else {
            binding.lrRenteNiaItem.showBottomBorder(true)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        val row = inflater.inflate(R.layout.layout_group_booking_detail_new_cell, parent, false)
        val binding = RenteNiaItemBinding.bind(row)
        return GuestViewHolder(binding)
    }

    /**
     * Its values are read once per holder, right after inflation, so they hold the layout's
     * untouched title and description styling.
     */
    inner class GuestViewHolder(val binding: RenteNiaItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val defaultTitleTypeface = binding.lrRenteNiaItem.listRowTitleView.typeface
        val defaultTitleColors = binding.lrRenteNiaItem.listRowTitleView.textColors
        val defaultTitleTextSize = binding.lrRenteNiaItem.listRowTitleView.textSize
        val defaultDescriptionTextSize = binding.lrRenteNiaItem.listRowDescriptionView.textSize
        val defaultTitlePaintFlags = binding.lrRenteNiaItem.listRowTitleView.paintFlags
        val defaultDescriptionPaintFlags = binding.lrRenteNiaItem.listRowDescriptionView.paintFlags
    }
}
