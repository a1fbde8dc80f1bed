/*
 * Turns a list of upcoming bookings into clickable rows showing date, time range, service and
 * business text, with optional payment and guest indicators, under sticky month headers.
 * getHeaderId derives a year-and-month key from each item's start date, and onBindHeaderViewHolder
 * titles the header for that month. updateDividerVisibility compares an item with the next one so
 * that a row's bottom border is hidden where the month changes. Row binding is split across
 * onBindViewHolder, bindTertiaryText and bindGuestChip, all reading upcomingModels by position.
 * Exceptions while binding a row or header are logged through ErrorLogger rather than thrown.
 */
package app.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.norm.support.DateFormatter
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.components.CheckoutChip
import com.app.schedulicity.ui.components.list_rows.avatar.UpcomingAppointmentListRow
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import listeners.OnItemClickListener
import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * One row per UpcomingModel, grouped under month headers by StickyHeaderAdapter. Rows sharing a
 * header id are grouped, so the list is expected in start-date order.
 */
class UpcomingAppointmentsAdapter(
        val context: Context,
        val upcomingModels: MutableList<UpcomingModel>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Built from the constructor context and used for header views, while item rows inflate
     * through their own LayoutInflater call.
     */
    val inflater: LayoutInflater = LayoutInflater.from(context)

    var listener: OnItemClickListener? = null

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.layout_upcoming_header, parent, false)
        return MonthHeaderViewHolder(view)
    }

    /**
     * position is an item position, and the header takes that item's start date printed as full
     * month name and year in US English, such as March 2024. A null start date leaves the previous
     * title in place.
     */
    override fun onBindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = viewHolder as MonthHeaderViewHolder

        try {
            val model = upcomingModels[position]
            val startDate = model.startDate

            if (startDate != null) {
                val sdf = SimpleDateFormat("MMMM yyyy", Locale.US)
                val time = DateFormatter.parseDateTime(startDate)
                val date = sdf.format(time)
                headerViewHolder.titleView.text = date
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, e)
        }
    }

    override fun getHeaderId(position: Int): Long {
        // -1 is the key for an empty list or for an item without a start date.
        var headerId: Long? = -1
        if (!upcomingModels.isEmpty()) {
            val startDate = upcomingModels[position].startDate
            headerId = startDate?.run {
                val date = DateFormatter.parseDateTime(this)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                // The key joins the year and the zero-based month as text. March 2024 gives "2024"
                // + "2" = 20242, and December 2024 gives 202411.
                Integer.parseInt("" + year + month).toLong()
            }
        }
        // The inner return exits the function with the computed key, and the elvis branch runs
        // only when startDate was null.
        return headerId?.let { return it } ?: -1
    }

    override fun getItemCount(): Int {
        return upcomingModels.size
    }

    /**
     * The whole bind sits in a try/catch, so a parse or lookup failure only logs the error and
     * leaves that row partly bound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            val reservationItem = upcomingModels[position]
            val upcomingViewHolder = holder as UpcomingViewHolder

            // Bind Business Image
            val imageUrl = reservationItem.business?.businessImage
            upcomingViewHolder.row.setBusinessAvatar(imageUrl)

            // Bind Primary Text
            var startStr = reservationItem.startDate
            if (startStr != null) {
                val startDate = DateFormatter.parseDateTime(startStr)
                val primaryText = DateFormatter.formatSpecificDay(startDate)
                upcomingViewHolder.row.text = primaryText
            }

            // Bind Secondary Text
            var endStr = reservationItem.endDate
            if (startStr != null && endStr != null) {
                val timeRange = DateFormatter.formatTimeRange(startStr, endStr)
                // Lowercases the meridiem and joins it to the time, so a range such as 9:00 AM -
                // 10:30 PM becomes 9:00am - 10:30pm.
                val startTimeMeridiemChanged = timeRange.replace(" AM", "am")
                val finalText = startTimeMeridiemChanged.replace(" PM", "pm")
                upcomingViewHolder.row.secondaryText = finalText
            }

            // Show Payment Icon if Transaction is found
            val hasTransaction = reservationItem.hasTransactionForReservationItem
            val faTextView = upcomingViewHolder.row.findViewById<FontAwesomeTextView>(R.id.fa_money_icon)
            // The glyph is set only when the icon is shown, and a row without a transaction just
            // hides the view.
            if (hasTransaction) {
                faTextView.text = "\uf155"
                faTextView.visibility = View.VISIBLE
            } else {
                faTextView.visibility = View.GONE
            }

            // Bind Tertiary Text
            bindTertiaryText(reservationItem, upcomingViewHolder)

            // Bind Guests Chip, if applicable
            bindGuestChip(reservationItem, upcomingViewHolder)

            // Bind Icon
            upcomingViewHolder.row.icon = "\uf054"

            // Update Divider Visibility
            updateDividerVisibility(position, reservationItem, upcomingViewHolder)

            upcomingViewHolder.row.setOnClickListener {
                // The position argument is always 0, and the model passed is the one captured at
                // bind time.
                listener?.onItemClick(upcomingViewHolder.row, 0, reservationItem)
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e, e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_upcoming_cell, parent, false)
        return UpcomingViewHolder(view)
    }

    /**
     * Hides the bottom border when the next item starts in a later month or a later year, so each
     * month group ends without a divider, and shows the border otherwise. For example, a row in
     * March 2024 followed by one in April 2024 has MONTH 3 > 2, so its border is hidden. For the
     * last item, or when either item has a null start date, the border is left unchanged.
     */
    fun updateDividerVisibility(position: Int, reservationItem: UpcomingModel, viewHolder: UpcomingViewHolder) {
        val startDateTime = reservationItem.startDate

        if (startDateTime != null) {
            val currentDate = DateFormatter.parseDateTime(startDateTime)
            val currentCalendar = Calendar.getInstance()
            currentCalendar.time = currentDate

            if (upcomingModels.size > position + 1) {
                val nextStartDateTime = upcomingModels[position + 1].startDate
                if (nextStartDateTime != null) {
                    val nextDate = DateFormatter.parseDateTime(nextStartDateTime)
                    val nextCalendar = Calendar.getInstance()
                    nextCalendar.time = nextDate

                    if (nextCalendar.get(Calendar.YEAR) > currentCalendar.get(Calendar.YEAR) ||
                            nextCalendar.get(Calendar.MONTH) > currentCalendar.get(Calendar.MONTH)) {
                        viewHolder.row.showBottomBorder(false)
                    } else {
                        viewHolder.row.showBottomBorder(true)
                    }
                }
            }
        }
    }

    fun bindTertiaryText(model: UpcomingModel, holder: UpcomingAppointmentsAdapter.UpcomingViewHolder) {
        val appointmentItems = model.appointments

        if (appointmentItems != null) {
            // Title - Service name, or number of services
            val activeAppointments = appointmentItems
            // More than one appointment shows the count formatted into a string resource, and
            // exactly one shows its service or class name. An empty list makes first() throw,
            // which onBindViewHolder catches and logs.
            val appointmentText: String? = if (activeAppointments.size > 1)
                context.getString(R.string.upcoming_appointment_num_of_services, activeAppointments.size)
            else
                activeAppointments.first().serviceOrClassName

            // Secondary Text - Business Name
            val businessName = model.business?.businessName

            holder.row.tertiaryText = "$appointmentText | $businessName"
        }
    }

    /**
     * Only items whose appointmentType equals "CRS" can show the guest chip, and only when
     * activeGuestCount is above one. Every other case hides the chip, so a recycled row drops a
     * chip shown for an earlier item.
     */
    fun bindGuestChip(model: UpcomingModel, holder: UpcomingAppointmentsAdapter.UpcomingViewHolder) {
        // Bind Guest Chip for Group Bookings
        if (model.appointmentType == "CRS") {
            // Called on every bind, before activeGuestCount is read.
            model.addDefaultGuestAppointment()
            val numOfGuests = model.activeGuestCount
            if (numOfGuests > 1) {
                val tertiaryText = context.getString(R.string.upcoming_appointment_num_of_guests, numOfGuests)
                holder.row.showGuestChip(tertiaryText)
            } else {
                val checkoutChip = holder.row.findViewById<CheckoutChip>(R.id.chip_guests)
                checkoutChip.visibility = View.GONE
            }
        } else {
            val checkoutChip = holder.row.findViewById<CheckoutChip>(R.id.chip_guests)
            checkoutChip.visibility = View.GONE
        }
    }

    class UpcomingViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The custom row view that every bind step writes its text, icons, chip and border into.
         */
        var row: UpcomingAppointmentListRow = view.findViewById(R.id.up_upcoming_appointment_container)

    }

    class MonthHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var titleView: TextView = view.findViewById(R.id.title_header_upcomming)

    }
}
