/*
 * Handles the booking-choice dialog of the classes screen; the integer mode chooses group or
 * single booking. Both paths log a telemetry event with the selected session's id and dismiss the
 * dialog. They then either start booking in the fragment when AppSession reports a login, or send
 * the user toward login. Group booking first sets the renteNia flag on both the fragment and the
 * SchedulingHelper singleton, and for logged-out users it opens email validation with a bundle.
 * Single booking logs an extra event instead and asks the activity to navigate to class booking.
 */
package app.scheduling.classes;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;

public final class ClassDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 selects group booking; any other value selects single booking.
     */
    public final int mode;
    public final ClassesFragment fragment;

    public ClassDialogClickListener(ClassesFragment fragment, int mode) {
        this.mode = mode;

        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String sessionId;
        switch (mode) {
            case 0:
                Context ctx = (fragment).getContext();
                if (ctx != null) {
                    sessionId = String.valueOf((fragment).selectedSession.getId());
                    (fragment).trackEvent(ctx, (fragment).getPageName(),
                        (fragment).getString(R.string.telemetry_action_scheduling_classes_select_group_booking,
                            sessionId));
                }
                (fragment).renteNiaPending = true;
                // Both flags are set before the login check, so they hold on the logged-in and the
                // logged-out path alike.
                SchedulingHelper.getInstance().setRenteNia(true);
                dialog.dismiss();
                // Logged-in users go straight to startBooking; everyone else is routed through
                // validation first.
                if (!AppSession.isLoggedIn()) {
                    SchedulingActivity activity =
                        (SchedulingActivity) ((fragment).getActivity());
                    // A detached fragment has no activity; then no navigation happens beyond the
                    // dismissed dialog.
                    if (activity != null) {
                        // The activity's own flag is set as well as the matching bundle entry
                        // passed to the validation screen.
                        activity.validateAgain = true;
                        Bundle bundle = new Bundle();
                        // The bundle tells the validation screen to validate again, that it was
                        // opened from the tabs header, and that a group class booking is in
                        // progress.
                        bundle.putBoolean("validateAgain", true);
                        bundle.putString("fromUI", "tabsheader");
                        bundle.putBoolean("group_class_booking", true);

                        activity.coordinator.openValidateEmailForResult(bundle);
                    }
                } else {
                    (fragment).startBooking();
                }
                break;
            default:
                // In this branch the session id is read before the context check, so it is
                // available for both telemetry events below.
                sessionId = String.valueOf((fragment).selectedSession.getId());
                Context context = (fragment).getContext();
                if (context != null) {
                    (fragment).trackEvent(context, (fragment).getPageName(),
                        (fragment).getString(R.string.telemetry_action_scheduling_classes_select_single_booking,
                            sessionId));
                }
                dialog.dismiss();
                // A logged-out user gets a second telemetry event for logging in from a class
                // before navigation.
                if (!AppSession.isLoggedIn()) {
                    SchedulingActivity activity =
                        (SchedulingActivity) ((fragment).getActivity());
                    if (activity != null) {
                        (fragment).trackEvent(activity, (fragment).getPageName(),
                            (fragment).getString(R.string.telemetry_action_scheduling_classes_login_from_class,
                                sessionId));
                        activity.navigateToClassBooking();
                    }
                } else {
                    (fragment).startBooking();
                }
                break;
        }
    }
}
