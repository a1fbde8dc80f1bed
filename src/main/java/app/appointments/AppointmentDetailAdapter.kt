/*
 * Binds a list of appointment items into rows that each pair a service-and-provider title with a
 * confirmation line. The caller fills the public appointments list, and getItemCount and
 * onBindViewHolder read it by position. onCreateViewHolder inflates each row, and DetailViewHolder
 * looks up the row's child views once when it is created. Every bind restyles the title and
 * secondary views, and the first row drops its title's top margin.
 */
package app.appointments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.components.list_rows.text.ListRowServiceDescription
import fonts.FontLoader
import java.util.LinkedList

class AppointmentDetailAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled from outside and never changed by the adapter itself, so whoever changes it must also
     * notify the adapter.
     */
    val appointments: LinkedList<UpcomingModel.AppointmentsItem> = LinkedList()

    override fun getItemCount(): Int {
        return appointments.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val appointment: UpcomingModel.AppointmentsItem = appointments[position]
        val detailViewHolder: DetailViewHolder = holder as DetailViewHolder

        val layoutParams = detailViewHolder.titleView.layoutParams as ViewGroup.MarginLayoutParams
        // Row 0 gets no top gap, and every other row gets back the margin captured from the
        // inflated layout. A recycled holder that last showed row 0 needs that margin restored.
        layoutParams.topMargin = if (position == 0) 0 else detailViewHolder.defaultTitleTopMargin
        detailViewHolder.titleView.layoutParams = layoutParams

        // Bind Text Data
        val serviceDescription: String? = appointment.serviceOrClassName
        val employeeName: String? = appointment.provider?.name
        detailViewHolder.titleView.typeface = FontLoader.loadTypeface("fonts/Graphik-Regular.otf", context)
        detailViewHolder.titleView.textSize = 14f
        detailViewHolder.titleView.setTextColor(ContextCompat.getColor(context, R.color.slate_500))
        detailViewHolder.serviceDescription.text = "$serviceDescription ${context.getString(R.string._with_)} $employeeName"

       // Add Confirmation
        val confirmationCode = appointment.confirmationCode
        detailViewHolder.secondaryTextView.typeface = FontLoader.loadTypeface("fonts/Graphik-Regular.otf", context)
        detailViewHolder.secondaryTextView.textSize = 12f
        detailViewHolder.secondaryTextView.setTextColor(ContextCompat.getColor(context, R.color.slate_500))
        // Puts Conf # in front of the code, so a code of 1234 shows as Conf #1234. The outer
        // template adds nothing to the string.
        detailViewHolder.serviceDescription.secondaryText = "${"Conf #".plus(confirmationCode)}"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val context: Context = parent.context
        val inflater: LayoutInflater = LayoutInflater.from(context)

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view: View = inflater.inflate(R.layout.layout_detail_appointment_new_cell, parent, false)
        return DetailViewHolder(view)
    }

    class DetailViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var serviceDescription: ListRowServiceDescription = view.findViewById(R.id.lr_service_description)
        var titleView: TextView = serviceDescription.findViewById(R.id.tv_label)
        /**
         * Captured when the holder is created, before any bind edits it, so it keeps the layout's
         * own margin. It must follow titleView because Kotlin runs property initializers in
         * declaration order.
         */
        val defaultTitleTopMargin: Int = (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        var secondaryTextView: TextView = serviceDescription.findViewById(R.id.tv_secondary_text)
    }
}
