/*
 * Handles the return from the calendar insert screen by reading the highest-id event back from the
 * calendar provider and comparing it with the values that
 * UpcomingCalendarHelper.addEventToCalendar stored on the view model before launching. The dialog
 * appears only when that stored event matches. Otherwise nothing is shown.
 */
package app.ui.upcoming

import android.app.AlertDialog
import android.content.DialogInterface
import android.net.Uri
import android.provider.CalendarContract
import androidx.activity.result.ActivityResult
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

class AddToCalendarResultAction(
    private val activity: UpcomingAppointmentActivity
) : (ActivityResult) -> Unit {

    override fun invoke(p1: ActivityResult) {
        var appointmentAddedSuccessful = false
        val eventUri = Uri.parse("content://com.android.calendar/events")
        // A null selection returns every event, and the sort on "_id" is ascending, so moveToLast
        // lands on the event with the highest id.
        val cursor = activity.contentResolver.query(
            eventUri,
            arrayOf("_id as max_id", CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION),
            null, null, "_id"
        )
        // The newest calendar event shows whether the appointment was really added
        cursor?.let {
            if (it.moveToLast()) {
                val startTime = it.getLong(it.getColumnIndex(CalendarContract.Events.DTSTART))
                val dtEnd = it.getLong(it.getColumnIndex(CalendarContract.Events.DTEND))
                val title = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                val description = it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                // The cursor is closed in both branches once the values are read, so the
                // comparison below works on local copies.
                it.close()
                // Every stored value must be present and match. Start and end must equal the
                // stored times in milliseconds, for example 1000 and 1000. The title must equal
                // cancelReason. The saved description must be contained in rebookDate, the text
                // the helper built.
                if (activity.viewModel.rebookDate != null && activity.viewModel.startDate != null
                    && startTime == (activity.viewModel.startDate?.time ?: 0L)
                    && activity.viewModel.endDate != null && dtEnd == (activity.viewModel.endDate?.time ?: 0L)
                    && title == activity.viewModel.cancelReason && (activity.viewModel.rebookDate
                        ?: "").contains((description))
                ) {
                    appointmentAddedSuccessful = true
                }
            } else {
                it.close()
            }
        }
        if (appointmentAddedSuccessful) {
            val msg = activity.resources.getString(R.string.added_to_calendar)
            val guestAppointmentList = (activity.viewModel.upcomingModel ?: UpcomingModel()).appointments
            // A null appointment list counts as 0, so only two or more appointments switch to the
            // plural message.
            val finalMsg = if ((guestAppointmentList?.size ?: 0) > 1) {
                activity.resources.getString(R.string.added_to_calendar_multiple)
            } else {
                msg
            }
            val builder = AlertDialog.Builder(activity, R.style.AlertDialogTheme)
            builder.setMessage(finalMsg)
            builder.setNeutralButton(activity.resources.getString(R.string.ok)) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            builder.show()
        }
    }
}
