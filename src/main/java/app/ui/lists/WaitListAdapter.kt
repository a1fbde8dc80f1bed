/*
 * Binds WaitListModel entries into square avatar rows. Each row shows the business name as its
 * main text and the business image loaded with Picasso, or a default image when there is none,
 * with a secondary line drawn from the appointments. Wait-list entries show a tertiary line with
 * the start day and time range. Other entries hide that line instead, and show a checkout chip
 * when their end date is at most EXPIRE_TIME_RANGE hours away. Taps go to an ItemClickHandler
 * built from the callback and the model bound at that moment.
 */
package app.ui.lists

import accountui.ItemClickHandler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.schedulicity.ui.components.CheckoutChip
import com.app.schedulicity.ui.components.list_rows.avatar.SquareAvatarListRow
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import com.squareup.picasso.Picasso
import fonts.FontLoader
import app.resources.ViewIds
import app.norm.support.DateFormatter
import java.util.Date

class WaitListAdapter : RecyclerView.Adapter<WaitListAdapter.WaitListViewHolder>() {
    val items: ArrayList<WaitListModel> = ArrayList()
    /**
     * Read once per bind, so setting it later affects only rows bound afterwards.
     */
    var onItemClick: ((WaitListModel) -> Unit)? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(
        holder: WaitListViewHolder,
        position: Int
    ) {
        val waitlistItemRowLayout = holder.itemView
        val waitListModel = items[position]
        val click = onItemClick
        val appointments = waitListModel.appointments
        // One appointment shows its service or class name, or blank text when that is null. Any
        // other count shows the number of services. When appointments is null, the secondary text
        // is blank.
        if (appointments != null) {
            if (appointments.size == 1) {
                val avatarListRow = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                val appt = appointments.first()
                avatarListRow.secondaryText = appt.serviceOrClassName ?: ""
            } else {
                val avatarListRow = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                avatarListRow.secondaryText = holder.itemView.context.getString(
                        R.string.number_of_services,
                        appointments.size)
            }
        } else {
            // The secondaryText setter ignores an empty value, so the view is cleared directly.
            holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row).secondaryTextView?.text = ""
        }
        waitlistItemRowLayout.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                .findViewById<FontAwesomeTextView>(ViewIds.icon_right).text = "\uf054"
        waitlistItemRowLayout.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row).text = waitListModel?.business
                ?.businessName ?: ""
        waitlistItemRowLayout.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row).labelView.typeface = FontLoader
                .loadTypeface(
                        "fonts/Graphik-Medium.otf",
                        holder.itemView.context)
        val image = waitListModel?.business?.businessImage
        if (image != null) {
            // No separator is inserted between path and fileName. The image is resized to 320 by
            // 300 and center-cropped to fill the avatar.
            Picasso.get().load("http:" + image.path + image.fileName).resize(320, 300).centerCrop().into(
                    waitlistItemRowLayout.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                            .getAvatarView(),
                    null)
        } else {
            // Rows without an image load the placeholder explicitly, so a recycled row does not
            // keep the previous item's picture.
            Picasso.get().load(R.mipmap.place_default).into(
                    waitlistItemRowLayout.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                            .getAvatarView(),
                    null)
        }
        if (waitListModel?.isWaitListEntry!!) {
            // A missing start or end date is passed to DateFormatter as an empty string. The
            // result is "day | range" with any AM or PM in the range lowercased to am or pm.
            val startDate = waitListModel.startDate ?: ""
            val parsedStartDate = DateFormatter.parseDateTime(startDate)
            val endDate = waitListModel.endDate ?: ""
            (DateFormatter.formatSpecificDay(parsedStartDate)
                    + " | " +
                    DateFormatter.formatTimeRange(
                            startDate,
                            endDate)
                    .replace(
                            "AM",
                            "am")
                    .replace(
                            "PM",
                            "pm")).also {
                holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row).tertiaryText = it
            }
        } else {
            // Entries that are not on the wait list show no tertiary line at all.
            val tv_cancelled: TextView = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row).findViewById<TextView>(
                    ViewIds.tv_tertiary_text)
            tv_cancelled.visibility = View.GONE
        }
        if (!waitListModel.isWaitListEntry) {
            val date = Date()
            val endDate = waitListModel.endDate ?: ""
            val parsedEndDate = DateFormatter.parseDateTime(endDate)
            // Milliseconds until the end date are divided by 3,600,000 with integer division,
            // which truncates toward zero. An end 48.9 hours away gives 48 and shows the chip,
            // while 49.2 hours gives 49 and hides it. An end already past gives a negative count,
            // which also shows the chip.
            val dateDifference = parsedEndDate.time - date.time
            val long: Long = 3600 * 1000
            val hours = dateDifference / long
            if (hours <= EXPIRE_TIME_RANGE) {
                val checkoutChip = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                        .findViewById<CheckoutChip>(ViewIds.chip)
                checkoutChip.visibility = View.VISIBLE
            } else {
                val checkoutChip = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                        .findViewById<CheckoutChip>(ViewIds.chip)
                checkoutChip.visibility = View.GONE
            }
        } else {
            // Wait-list entries always hide the chip, so a recycled row that showed it for another
            // entry drops it.
            val checkoutChip = holder.itemView.findViewById<SquareAvatarListRow>(ViewIds.avatar_list_row)
                    .findViewById<CheckoutChip>(ViewIds.chip)
            checkoutChip.visibility = View.GONE
        }
        // The listener is rebuilt on every bind, so a recycled view reports the model it currently
        // shows.
        holder.itemView.setOnClickListener(
                ItemClickHandler(
                        click,
                        waitListModel))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): WaitListViewHolder {
        return WaitListViewHolder(
                LayoutInflater.from(
                        parent.context)
                        .inflate(
                                R.layout.layout_wait_list_item_row,
                                parent,
                                false))
    }

    class WaitListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        /**
         * Threshold in whole hours, compared with the truncated hours left until endDate.
         */
        const val EXPIRE_TIME_RANGE = 48
    }
}
