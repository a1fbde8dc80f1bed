/*
 * Handles the result of the calendar-insert screen opened for the appointment at
 * activity.calendarIndex in activity.calendarArray. Result OK and code 208 go straight to the main
 * screen. Any other code is checked against the newest event in the calendar provider. When that
 * event matches the appointment, the index advances. The next appointment is then added, or, after
 * the last one, a confirmation dialog is shown. Without a match, or if any step throws, the
 * sequence simply stops.
 */
package app.scheduling

import android.app.Activity
import android.app.AlertDialog
import android.net.Uri
import android.provider.CalendarContract
import androidx.activity.result.ActivityResult
import app.norm.support.DateFormatter
import app.norm.support.SchedulingHelper
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity

class CalendarSaveResultHandler(val activity: PostSchedulingSaveCardActivity): (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        when (result.resultCode) {
            // OK and 208 (the card form's "card saved") both lead to the main screen with the
            // business's name and key, which say where the card was saved.
            Activity.RESULT_OK -> {
                activity.openMainWithPayment(SchedulingHelper.getInstance().businessPhone, SchedulingHelper.getInstance().businessName)
            }
            208 -> {
                activity.openMainWithPayment(SchedulingHelper.getInstance().businessPhone, SchedulingHelper.getInstance().businessName)
            }
            else -> {
                // The index must point inside calendarArray. Otherwise getJSONObject throws and
                // the catch below leaves launchMore false.
                val currentIndex = activity.calendarIndex
                var launchMore = false
                try {
                    val jsonAppt = activity.calendarArray.getJSONObject(currentIndex)
                    val sdate = jsonAppt.getString("StartDate")
                    val edate = jsonAppt.getString("EndDate")
                    val startDate = DateFormatter.parseDateTime(sdate)
                    // Parsed to Date so that their millisecond values can be compared with the
                    // event's stored DTSTART and DTEND. Any difference in the parsed instant means
                    // no match.
                    val endDate = DateFormatter.parseDateTime(edate)

                    val business = jsonAppt.getJSONObject("Business")
                    // The title is rebuilt as the "appointment at" text, a space and the business
                    // name, because the event's title must equal it exactly.
                    val title = activity.getString(R.string.appointment_at) + " " + business?.getString("BusinessName")

                    // Only the first appointment's service name is used for the description check.
                    val serviceName = jsonAppt.getJSONArray("Appointments")?.getJSONObject(0)?.getString("ServiceOrClassName")

                    if (jsonAppt.getJSONArray("Appointments")?.getJSONObject(0)?.has("Provider") == true) {
                        val provider = jsonAppt.getJSONArray("Appointments").getJSONObject(0).getJSONObject("Provider").getString("Name")
                    }

                    // Rows are sorted by _id ascending, so moveToLast lands on the event with the
                    // highest id. With no rows, moveToLast returns false and the column reads
                    // throw into the catch.
                    val cursor = activity.contentResolver.query(
                            Uri.parse("content://com.android.calendar/events"),
                            arrayOf("_id as max_id", CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.TITLE, CalendarContract.Events.DESCRIPTION),
                            null,
                            null,
                            "_id"
                    )
                    cursor?.use {
                        it.moveToLast()
                        val startTime = it.getLong(it.getColumnIndex(CalendarContract.Events.DTSTART))
                        val endTime = it.getLong(it.getColumnIndex(CalendarContract.Events.DTEND))
                        val eventTitle = it.getString(it.getColumnIndex(CalendarContract.Events.TITLE))
                        val eventDescription = it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                        it.close()

                        // The newest event counts as this appointment only if its start, end and
                        // title all match the parsed appointment and its description names the service.
                        if (eventDescription != null
                                && startTime == startDate.time
                                && endTime == endDate.time
                                && eventTitle == title
                                && serviceName != null && eventDescription.contains(serviceName, ignoreCase = false)) {
                            launchMore = true
                        }
                    }
                } catch (e: Exception) {
                    // Missing JSON keys, unparsable dates or an empty cursor all end here. They
                    // are logged, and no further appointment or dialog follows.
                    ErrorLogger.log(e, e)
                }

                if (launchMore) {
                    // Example: with 3 appointments, a match at index 2 gives newIndex 3, which
                    // equals the length, so the "all done" branch runs.
                    val newIndex = activity.calendarIndex + 1
                    activity.calendarIndex = newIndex

                    if(newIndex < activity.calendarArray.length()) {
                        // still more
                        activity.addToCalendar(activity.calendarIndex)
                    } else {


                        // all done

                        var message = activity.resources.getString(R.string.added_to_calendar)

                        // calendarIndex now equals the number of appointments added. At 1 the
                        // singular message stays; at 2 or more the plural one is used.
                        if (activity.calendarIndex > 1) {
                            message = activity.resources.getString(R.string.added_to_calendar_multiple)
                        }

                        val alertDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme)

                        alertDialog.setMessage(message)
                        // A null listener on the neutral button just dismisses the dialog.
                        alertDialog.setNeutralButton(activity.getString(android.R.string.ok), null)
                        alertDialog.show()



                    }
                }
            }
        }
    }
}
