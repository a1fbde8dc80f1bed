/*
 * Zero-argument callback that only records a telemetry click under the activity's telemetry page
 * and changes no appointment or view-model state.
 */
package app.ui.upcoming

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

class KeepGuestAction(private val activity: UpcomingAppointmentActivity) : () -> Unit {

    override fun invoke() {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_upcoming_waitlist_remove_guest_keep_it)
        )
    }
}
