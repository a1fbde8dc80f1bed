/*
 * Handles clicks in the business info section; the integer mode chooses between the phone-call
 * action and the location screen. Mode 0 logs a telemetry event with the business id while the
 * fragment is attached. It then shows a PhoneCallDialog built from the helper's getBusinessWebsite
 * value, using the activity's support fragment manager. Any other mode starts
 * BusinessLocationActivity through the activity's router navigator and then runs its
 * slide-in-from-left transition.
 */
package app.scheduling.classes;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.support.SchedulingHelper;
import app.ui.dialogs.PhoneCallDialog;

public final class SchedulingInfoClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Section whose fragment supplies the activity, strings and telemetry calls.
     */
    public final BusinessInfoFragment.InfoSection listener;

    public SchedulingInfoClickListener(BusinessInfoFragment.InfoSection listener, int mode) {
        this.mode = mode;

        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                String id;
                SchedulingActivity activity =
                    (SchedulingActivity) (listener).fragment.getActivity();
                // Tracking runs only while attached, and it requires non-null business info from the
                // helper.
                if (activity != null) {
                    // The business id is read only when the tracking event is sent.
                    id = String.valueOf(SchedulingHelper.getInstance().getBusinessInfo().getId());
                    (listener).fragment.trackEvent(activity,
                        (listener).fragment.getString(R.string.telemetry_page_scheduling_info),
                        (listener).fragment.getString(R.string.telemetry_action_scheduling_info_call_business_phone,
                            id));
                }
                // Unlike the tracking above, this uses requireActivity, which throws
                // IllegalStateException when the fragment is detached. The dialog is tagged with
                // its class name in the fragment manager.
                PhoneCallDialog.Companion.newInstance(SchedulingHelper.getInstance().getBusinessWebsite()).show(
                    (listener).fragment.requireActivity().getSupportFragmentManager(),
                    PhoneCallDialog.class.getName());
                break;
            default:
                Intent intent = new Intent((listener).fragment.getActivity(), BusinessLocationActivity.class);
                SchedulingActivity activi =
                    (SchedulingActivity) (listener).fragment.getActivity();
                // The activity is started only while attached, through the router's navigator, so
                // its slide transition directly follows the start.
                if (activi != null) {
                    ActivityRouter coordinator = activi.coordinator;
                    ActivityNavigator navigator = coordinator.navigator;
                    (navigator).activity.startActivity(intent);
                    (navigator).slideInFromLeft();
                }
                break;
        }
    }
}
