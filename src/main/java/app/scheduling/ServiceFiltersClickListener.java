/*
 * Handles every button on the service filters screen, with action choosing the branch. 0 returns
 * the applied filters to the caller, 1 clears both filters and restores the full list, 2 opens the
 * provider picker, 3 acts as back, and any other value opens the category picker. Both pickers
 * receive this screen's intent extras plus the current selection and are started through the
 * router activity's result launcher.
 */
package app.scheduling;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.app.schedulicity.R;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity;

import activities.BaseActivity;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.BundleExtrasLauncher1;
import app.intent.BundleExtrasLauncher1;
import app.resources.ViewIds;
import telemetry.TelemetryReporter;
import androidx.activity.result.ActivityResultLauncher;

public final class ServiceFiltersClickListener implements View.OnClickListener {
  public final int action;
  public final ServiceFiltersActivity activity;

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        TelemetryReporter telemetryHelper = activity.mTelemetryHelper;
        String screenName = activity.getScreenName();
        telemetryHelper.trackViewClick(activity, screenName, view);
        // && binds tighter than ||, so the screen closes when no filter is chosen or when
        // filtering matched services. With a provider set, no category and zero matches, the click
        // only logs telemetry.
        if (activity.getSelectedProvider() == null && activity.getSelectedCategory() == null
                || activity.getFilteredServices().size() != 0) {
          Intent intent = new Intent();
          // Extras are sent only for a non-empty match list, so closing with no filter returns an
          // empty intent.
          if (activity.getFilteredServices().size() > 0) {
            intent.putExtra("filteredServiceList", activity.getFilteredServices());
            // Counts the chosen filters: both set gives 2, and anything else gives 1, including a
            // non-empty list with neither set.
            intent.putExtra("filtersCount", activity.getSelectedProvider() != null && activity.getSelectedCategory() != null ? 2 : 1);
            intent.putExtra("providerFilter", activity.getSelectedProvider());
            intent.putExtra("categoryFilter", activity.getSelectedCategory());
          }
          // Result code 1 equals Activity.RESULT_FIRST_USER, not RESULT_OK.
          activity.setResult(1, intent);
          activity.finish();
        }
        return;
      }
      case 1: {
        activity.mTelemetryHelper.trackAction(activity, activity.getScreenName(),
                activity.getResources().getString(R.string.telemetry_action_scheduling_services_filters_clear_all));
        // The pickers copy this intent's extras, so the old filter extras are removed here to keep
        // them out of later launches.
        activity.getIntent().removeExtra("providerFilter");
        activity.getIntent().removeExtra("categoryFilter");
        activity.setSelectedProvider(null);
        ((TextView) activity.findViewById(ViewIds.textView_selected_providers))
                .setText(activity.getResources().getString(R.string.service_filter_providers_filter_all));
        activity.setSelectedCategory(null);
        ((TextView) activity.findViewById(ViewIds.textView_selected_categories))
                .setText(activity.getResources().getString(R.string.service_filter_categories_filter_all));
        activity.showAllServices();
        // Emptied after showAllServices, so a following apply click with no filter closes with an
        // empty intent.
        activity.getFilteredServices().clear();
        return;
      }
      case 2: {
        TelemetryReporter telemetryHelper = activity.mTelemetryHelper;
        String screenName = activity.getScreenName();
        telemetryHelper.trackViewClick(activity, screenName, view);
        Intent intent = new Intent();
        // Starts from all incoming extras; a chosen provider then replaces any providerFilter
        // extra copied in.
        intent.putExtras(activity.getIntent());
        ProviderModel providerFilter = activity.getSelectedProvider();
        if (providerFilter != null) {
          intent.putExtra("providerFilter", providerFilter);
        }
        Bundle extras = intent.getExtras();
        // getExtras is null only when there are no extras at all, and then nothing is launched.
        if (extras != null) {
          ActivityRouter coordinator = activity.coordinator;
          ActivityNavigator router = coordinator.navigator;
          BaseActivity routerActivity = router.activity;
          ActivityResultLauncher<Intent> resultContract = routerActivity.resultContract;
          BundleExtrasLauncher1 intentBuilder = new BundleExtrasLauncher1(extras);
          Intent launchIntent = new Intent(routerActivity, ServiceProvidersFilterActivity.class);
          intentBuilder.invoke(launchIntent);
          // The launcher belongs to the router's activity, so the picker's result goes to that
          // launcher's callback and not to this listener.
          resultContract.launch(launchIntent, null);
          router.slideInFromLeft();
        }
        return;
      }
      case 3: {
        activity.onBackPressed();
        return;
      }
      default: {
        TelemetryReporter telemetryHelper = activity.mTelemetryHelper;
        String screenName = activity.getScreenName();
        telemetryHelper.trackViewClick(activity, screenName, view);
        Intent intent = new Intent();
        intent.putExtras(activity.getIntent());
        // Mirrors the provider branch, but passes the chosen category and opens the category
        // picker.
        ServiceModel.CategoryModel categoryFilter = activity.getSelectedCategory();
        if (categoryFilter != null) {
          intent.putExtra("categoryFilter", categoryFilter);
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
          ActivityRouter coordinator = activity.coordinator;
          ActivityNavigator router = coordinator.navigator;
          BaseActivity routerActivity = router.activity;
          ActivityResultLauncher<Intent> resultContract = routerActivity.resultContract;
          BundleExtrasLauncher1 intentBuilder = new BundleExtrasLauncher1(extras);
          Intent launchIntent = new Intent(routerActivity, ServiceCategoriesFilterActivity.class);
          intentBuilder.invoke(launchIntent);
          resultContract.launch(launchIntent, null);
          router.slideInFromLeft();
        }
        return;
      }
    }
  }

  public ServiceFiltersClickListener(ServiceFiltersActivity serviceFiltersActivity, int action) {
    super();
    this.action = action;
    this.activity = serviceFiltersActivity;
  }
}
