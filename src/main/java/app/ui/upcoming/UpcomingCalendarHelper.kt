/*
 * Helpers for the upcoming-appointment screen that add the appointment to the device calendar,
 * leave the screen, and react to a removed guest. addEventToCalendar checks calendar permissions
 * and builds the event. Before launching the insert intent, it stores the event's start, end,
 * title and description on the view model so AddToCalendarResultAction can match the saved event.
 * handleGuestRemoval marks the guest that RemoveGuestAction selected as cancelled. It then either
 * refreshes that guest's row or ends the screen through finishWithUpcoming.
 */
package app.ui.upcoming

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.schedulicity.ui.activity.main.MainActivity
import app.prefs.ErrorLogger
import app.upcoming.ui.hasRenteNia
import app.upcoming.ui.updateGuestCount
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object UpcomingCalendarHelper {

    @JvmStatic
    fun addEventToCalendar(activity: UpcomingAppointmentActivity) {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
        // PERMISSION_GRANTED only when both permissions are granted.
        val result = ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) +
                ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR)
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                activity, arrayOf(
                    Manifest.permission.WRITE_CALENDAR,
                    Manifest.permission.READ_CALENDAR
                ),
                9991
            )
            // After asking for permissions this call stops, so no event is built until the method
            // runs again.
            return
        }

        val upcomingModel = activity.viewModel.upcomingModel ?: return

        try {
            val sb = StringBuilder()
            // Each appointment adds one line, "service with provider in location.", ending in a
            // newline. The location part is skipped when it is null or blank after trimming.
            // rebookDate is overwritten on every pass, so after two appointments it holds both
            // lines.
            upcomingModel.appointments?.onEach {
                sb.append(it.serviceOrClassName).append(" ")
                    .append(activity.resources.getString(R.string.with)).append(" ")
                    .append(it.provider?.name)
                if (it.location != null && it.location!!.trim { ch -> ch <= ' ' }.isNotEmpty()
                ) {
                    sb.append(" ").append(activity.resources.getString(R.string.`in`)).append(
                        " "
                    )
                        .append(it.location)
                }
                sb.append(".").append("\n")
                activity.viewModel.rebookDate = sb.toString()
            }

            val startDate = upcomingModel.startDate
            val endDate = upcomingModel.endDate
            // If either date is missing, no intent is launched, but rebookDate has already been
            // set above.
            if (startDate != null && endDate != null) {
                val startTime: Long
                val endTime: Long
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                // The "T" is swapped for a space to fit the pattern, and the text is read in the
                // device's default time zone. Text that doesn't parse throws and lands in the
                // catch below, so nothing is launched.
                var startCal: Date? = sdf.parse(startDate.replace("T", " "))
                if (startCal == null) {
                    startCal = Date()
                }
                var endCal: Date? = sdf.parse(endDate.replace("T", " "))
                if (endCal == null) {
                    endCal = Date()
                }
                startTime = startCal.time
                endTime = endCal.time
                var intent: Intent? = Intent(Intent.ACTION_INSERT)
                    .setType("vnd.android.cursor.item/event")
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                // These are the same Date objects whose millisecond values went into the begin and
                // end extras, so the result check can compare them exactly.
                activity.viewModel.startDate = startCal
                activity.viewModel.endDate = endCal
                var title =
                    activity.resources.getString(R.string.appointment_at) + " " + upcomingModel.business?.businessName
                // The title is kept here so the result handler can compare it with the saved
                // event's title.
                activity.viewModel.cancelReason = title
                intent?.putExtra(CalendarContract.Events.TITLE, title)
                intent?.putExtra(CalendarContract.Events.DESCRIPTION, sb.toString())
                    ?.putExtra(
                        CalendarContract.Events.EVENT_LOCATION,
                        upcomingModel.business?.businessAddress as String?
                    )
                intent?.let {
                    activity.coordinator.navigator.activity.resultContract.launch(
                        it
                    )
                }
            }


        } catch (e: Exception) {
            // Any failure while building or launching is only logged, so the user sees no dialog.
            ErrorLogger.log(e, e)
        }
    }

    /**
     * Opens the home screen on its appointments tab, reusing a home screen already in the task,
     * and closes this one.
     */
    @JvmStatic
    fun navigateHome(activity: UpcomingAppointmentActivity) {
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("SHOW_APPOINTMENTS", true)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        activity.startActivity(intent)
        activity.finish()
    }

    @JvmStatic
    fun finishWithUpcoming(activity: UpcomingAppointmentActivity) {
        // The incoming intent is reused as the result data, with "upcoming" set to true and result
        // code 999.
        val intent = activity.intent
        intent.putExtra("upcoming", true)
        activity.setResult(999, intent)
        activity.finish()
        // Called right after finish so the closing screen slides out to the right.
        activity.overridePendingTransition(
            R.anim.fragment_slide_in_right,
            R.anim.fragment_slide_out_right
        )
    }

    @JvmStatic
    fun handleGuestRemoval(activity: UpcomingAppointmentActivity) {
        // The prefix check ignores case. A null appointment type becomes "", which fails the check
        // and finishes the screen.
        if ((activity.viewModel.upcomingModel?.appointmentType ?: "").startsWith(
                "CRS",
                true
            ) && hasRenteNia(activity)
        ) {
            // The guest is matched by the selected appointment's ID. If nothing matches, no guest
            // is flagged.
            activity.viewModel.upcomingModel?.guestAppointments?.firstOrNull {
                it.appointmentID == activity.viewModel.selectedAppointment?.first?.appointmentID
            }?.isCancelled = true
            // True when the cancelled count equals the guest count, for example 3 of 3. A null or
            // empty guest list also gives 0 == 0, which is true. With 2 of 3 cancelled, it is
            // false and only the row is refreshed.
            val notifyAll = (activity.viewModel.upcomingModel?.guestAppointments?.size ?: 0) ==
                    (activity.viewModel.upcomingModel?.guestAppointments?.filter {
                        it.isCancelled
                    }?.size ?: 0)

            if (notifyAll) {
                finishWithUpcoming(activity)
            } else {
                // This refreshes the single row at the stored index, with index 0 as the default,
                // and passes the selected guest as the change payload.
                activity.renteNiaAdapter?.notifyItemRangeChanged(
                    activity.viewModel.selectedAppointment?.second ?: 0,
                    1,
                    activity.viewModel.selectedAppointment?.first
                        ?: UpcomingModel().GuestAppointmentItem()
                )
                // The guest count shown is the model's activeGuestCount, with 0 when the model is
                // null.
                updateGuestCount(
                    activity,
                    activity.viewModel.upcomingModel?.activeGuestCount ?: 0
                )
            }
        } else {
            finishWithUpcoming(activity)
        }
    }
}
