/*
 * Handles the action buttons of the upcoming-appointment screen, with each listener bound to one
 * action by kind. 0 leaves the screen, 1 starts cancellation, 2 opens the map, and any other value
 * adds the appointment to the calendar. Every action except leaving first logs a telemetry event
 * for the screen. Cancellation shows a three-button dialog whose buttons are
 * CancelAppointmentDialogListener instances with kinds 0, 1 and 2.
 */
package app.ui.upcoming;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.app.schedulicity.R;
import com.app.peldevik.model.upcoming.UpcomingModel;
import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;
import com.app.peldevik.view_model.UpcomingViewModel;

import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import navigation.NavigationUtils;

import java.util.Objects;

public final class UpcomingActionClickListener implements View.OnClickListener {

    public final int kind;

    public final UpcomingAppointmentActivity activity;

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                final UpcomingAppointmentActivity activity = this.activity;
                // Goes home when NavigationUtils says so. Otherwise the activity finishes with
                // result code 999, which reaches the starting activity if it asked for a result.
                if (NavigationUtils.shouldNavigateHome(activity)) {
                    UpcomingCalendarHelper.navigateHome(activity);
                } else {
                    activity.setResult(999);
                    activity.finish();
                }
                break;
            }
            case 1: {
                final UpcomingAppointmentActivity activity = this.activity;
                activity.mTelemetryHelper.logAction(activity, activity.getScreenName(), activity.getString(R.string.telemetry_action_upcoming_cancel_appointment));
                UpcomingViewModel viewModel = activity.getViewModel();
                // When canReschedule returns true, the prepaid-appointments error is shown instead
                // of the dialog and the click ends here.
                if (viewModel.canReschedule()) {
                    activity.showMessage(activity.getResources().getString(R.string.prepaid_appointments), BaseActivity.MessageType.ERROR);
                    break;
                }
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.AlertDialogTheme);
                String negativeText = activity.getResources().getString(R.string.cancel_reschedule_negative);
                UpcomingModel upcomingModel = viewModel.getUpcomingModel();
                // Only an appointment type exactly equal to CRW, compared case-sensitively, gets
                // the workshop wording; a null model or any other type keeps the default negative
                // text.
                if (Objects.equals(upcomingModel == null ? null : upcomingModel.getAppointmentType(), "CRW")) {
                    negativeText = activity.getResources().getString(R.string.cancel_reschedule_negative_workshops);
                }
                String title = activity.getResources().getString(R.string.notice_dialog_cancel_reschedule_title);
                dialogBuilder.setTitle(title);
                String positiveText = activity.getResources().getString(R.string.cancel_reschedule_positive);

                // The positive button maps to kind 0 (reschedule), the neutral button to 1 (keep
                // it) and the negative button to 2 (cancel without rescheduling).
                CancelAppointmentDialogListener rescheduleListener = new CancelAppointmentDialogListener(activity, 0);
                dialogBuilder.setPositiveButton(positiveText, rescheduleListener);

                String keepText = activity.getResources().getString(R.string.keep_it);
                CancelAppointmentDialogListener keepListener = new CancelAppointmentDialogListener(activity, 1);
                dialogBuilder.setNeutralButton(keepText, keepListener);

                CancelAppointmentDialogListener cancelListener = new CancelAppointmentDialogListener(activity, 2);
                dialogBuilder.setNegativeButton(negativeText, cancelListener);
                dialogBuilder.show();
                break;
            }
            case 2: {
                final UpcomingAppointmentActivity activity = this.activity;
                activity.mTelemetryHelper.logAction(activity, activity.getScreenName(), activity.getString(R.string.telemetry_action_upcoming_show_appointment_on_map));
                final ActivityRouter coordinator = activity.getCoordinator();
                final Intent intent = activity.getIntent();
                final ActivityNavigator navigator = coordinator.navigator;
                final Intent mapIntent = new Intent(navigator.activity, AppointmentDetailMapActivity.class);
                // Copies every extra from this screen's intent, so the map screen receives the
                // same extras.
                mapIntent.putExtras(intent);
                navigator.startActivityUnlessSelf(mapIntent);
                navigator.slideInFromLeft();
                break;
            }
            default: {
                // Any kind other than 0, 1 or 2 lands here and adds the event through the calendar
                // helper.
                final UpcomingAppointmentActivity activity = this.activity;
                activity.mTelemetryHelper.logAction(activity, activity.getScreenName(), activity.getString(R.string.telemetry_action_upcoming_add_appointment_to_calendar));
                UpcomingCalendarHelper.addEventToCalendar(activity);
                break;
            }
        }
    }

    public UpcomingActionClickListener(final UpcomingAppointmentActivity activity, final int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
