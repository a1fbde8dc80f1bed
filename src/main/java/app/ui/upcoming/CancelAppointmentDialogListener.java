/*
 * Handles the buttons of the cancel-appointment dialog, with kind choosing the action: 0
 * reschedules, 1 keeps the appointment, and any other value cancels without rescheduling. Each
 * choice first logs a telemetry action for the activity's screen. The dialog built in
 * UpcomingActionClickListener passes kinds 0, 1 and 2 for its positive, neutral and negative
 * buttons.
 */
package app.ui.upcoming;

import android.content.DialogInterface;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;
import com.app.peldevik.view_model.UpcomingViewModel;

public final class CancelAppointmentDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final UpcomingAppointmentActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {

            case 1:
                // Keeping the appointment only logs the choice; the button press itself closes the
                // dialog.
                UpcomingAppointmentActivity keepActivity = this.activity;
                keepActivity.mTelemetryHelper.logAction(keepActivity, keepActivity.getScreenName(), keepActivity.getString(R.string.telemetry_action_upcoming_cancel_keep_it));
                break;
            case 0:
                UpcomingAppointmentActivity rescheduleActivity = this.activity;
                rescheduleActivity.mTelemetryHelper.logAction(rescheduleActivity, rescheduleActivity.getScreenName(), rescheduleActivity.getString(R.string.telemetry_action_upcoming_cancel_reschedule));
                UpcomingViewModel viewModel = rescheduleActivity.getViewModel();
                // The option is stored before cancelAppointment is called, so the view model
                // already holds the choice when the cancel starts.
                viewModel.setRescheduleOption(UpcomingViewModel.RescheduleOption.RESCHEDULE_YES);
                viewModel.cancelAppointment(null);
                break;

            default:
                // Reached by kind 2 from the negative button. It follows the same steps as
                // rescheduling but stores RESCHEDULE_NO.
                UpcomingAppointmentActivity cancelActivity = this.activity;
                cancelActivity.mTelemetryHelper.logAction(cancelActivity, cancelActivity.getScreenName(), cancelActivity.getString(R.string.telemetry_action_upcoming_cancel_cancel));
                UpcomingViewModel viewModel2 = cancelActivity.getViewModel();
                viewModel2.setRescheduleOption(UpcomingViewModel.RescheduleOption.RESCHEDULE_NO);
                viewModel2.cancelAppointment(null);
                break;
        }
    }

    public CancelAppointmentDialogListener(UpcomingAppointmentActivity activity, int value) {
        this.kind = value;
        this.activity = activity;
    }
}
