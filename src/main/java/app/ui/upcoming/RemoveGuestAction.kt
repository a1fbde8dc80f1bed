/*
 * Callback that removes one guest appointment. It logs a telemetry click, records the guest and
 * its list position on the view model, and then asks the view model to cancel it.
 */
package app.ui.upcoming

import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.peldevik.view_model.UpcomingViewModel

class RemoveGuestAction(
    private val activity: UpcomingAppointmentActivity,
    private val guestItem: UpcomingModel.GuestAppointmentItem,
    private val guestIndex: Int
) : () -> Unit {

    override fun invoke() {
        activity.mTelemetryHelper.sendClickEvent(
            activity,
            activity.telemetryPage,
            activity.getString(R.string.telemetry_action_upcoming_waitlist_remove_guest_remove)
        )
        // handleGuestRemoval later reads this pair to find the guest to mark cancelled and the row
        // index to refresh.
        activity.viewModel.selectedAppointment = Pair(guestItem, guestIndex)
        // Set before cancelAppointment is called.
        activity.viewModel.rescheduleOption = UpcomingViewModel.RescheduleOption.RESCHEDULE_NO
        activity.viewModel.cancelAppointment(guestItem)
    }
}
