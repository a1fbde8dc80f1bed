/*
 * Click handler for the category filter screen, where action picks the behavior. Action 0 records
 * the clear telemetry event and finishes with RESULT_OK, and every other value behaves like the
 * back button.
 */
package app.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity;

public final class ServiceCategoriesFilterClickListener implements View.OnClickListener {
  public final int action;
  public final ServiceCategoriesFilterActivity activity;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        activity.mTelemetryHelper.trackAction(activity, activity.getScreenName(),
                activity.getResources()
                        .getString(R.string.telemetry_action_scheduling_services_category_filters_clear));
        // The empty Intent carries no categoryFilter extra, so the caller receives no category.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
        return;
      }
      default: {
        activity.onBackPressed();
        return;
      }
    }
  }

  public ServiceCategoriesFilterClickListener(ServiceCategoriesFilterActivity serviceCategoriesFilterActivity,
                                              int action) {
    super();
    this.action = action;
    this.activity = serviceCategoriesFilterActivity;
  }
}
