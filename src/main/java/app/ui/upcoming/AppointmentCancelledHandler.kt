/*
 * Reacts to a cancelled appointment by picking and showing a success message, then scheduling
 * CancelSuccessRunnable on the main thread two seconds later. State is read from the activity's
 * view model once, so the runnable gets the values as they stood at cancellation.
 */
package app.ui.upcoming

import activities.BaseActivity
import android.os.Handler
import android.os.Looper
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.CancelAppointmentResponseModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import com.app.peldevik.view_model.UpcomingViewModel

class AppointmentCancelledHandler(private val activity: UpcomingAppointmentActivity) : (CancelAppointmentResponseModel) -> Unit {
    override fun invoke(responseModel: CancelAppointmentResponseModel) {
        // A null upcoming model gives an empty type here and an empty list below.
        val apptType = activity.viewModel.upcomingModel?.appointmentType ?: ""
        val rebookRights = activity.viewModel.rescheduleOption
        val apptItems = activity.viewModel.upcomingModel?.appointments.orEmpty()
        val res = activity.resources
        // The first server client message wins, and an empty list falls back to the default
        // string.
        val successMessage = when {
            responseModel.clientMessages.isNotEmpty() -> responseModel.clientMessages[0]
            else -> res.getString(R.string.success_cancel_appointment)
        }
        // Precedence is the no-waitlist reschedule option, then a class type matched
        // case-insensitively ("crs" counts), then the message above.
        val successMessageRevised =
            if (activity.viewModel.rescheduleOption == UpcomingViewModel.RescheduleOption.RESCHEDULE_NO_WAITLIST) {
                res.getString(R.string.success_cancel_waitlist)
            } else if (apptType.equals("CRS", true)) {
                res.getString(R.string.success_cancel_appointment_class)
            } else
                successMessage
        // display success message
        activity.showMessage(successMessageRevised, BaseActivity.MessageType.SUCCESS)
        Handler(Looper.getMainLooper()).postDelayed(
            CancelSuccessRunnable(
                rebookRights,
                activity,
                apptType,
                successMessageRevised,
                apptItems,
            ),
            2000
        )
    }
}
