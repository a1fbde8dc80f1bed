/*
 * Handles two buttons on the provider filter screen, chosen by the int kind: clearing records a
 * telemetry action, returns RESULT_OK with an empty Intent and finishes, and any other kind goes
 * back.
 */
package app.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity;

// kind 0 clears the filters, any other kind goes back.
public final class ServiceProvidersFilterClickListener implements View.OnClickListener {
    public final int kind;
    public final ServiceProvidersFilterActivity activity;
    public ServiceProvidersFilterClickListener(ServiceProvidersFilterActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ServiceProvidersFilterActivity serviceProvidersFilterActivity = this.activity;
                // The action is tracked before finishing, using the screen name and the
                // clear-filters action string.
                serviceProvidersFilterActivity.mTelemetryHelper.trackAction(serviceProvidersFilterActivity, serviceProvidersFilterActivity.getScreenName(), serviceProvidersFilterActivity.getResources().getString(R.string.telemetry_action_scheduling_services_provider_filters_clear));
                // No filter values are attached, so the caller sees only RESULT_OK with no extras.
                this.activity.setResult(Activity.RESULT_OK, new Intent());
                this.activity.finish();
                return;
            default:
                this.activity.onBackPressed();
                return;
        }

    }
}
