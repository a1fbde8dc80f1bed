/*
 * Performs the single Hilt injection of the service-category filter activity when its context
 * becomes available. It sets injected before injecting, so later context callbacks skip the work.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ServiceCategoriesFilterContextListener implements OnContextAvailableListener {
  public final ServiceCategoriesFilterActivityBase activity;

  public ServiceCategoriesFilterContextListener(ServiceCategoriesFilterActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((ServiceCategoriesFilterActivityInjector) activity.generatedComponent()).inject((ServiceCategoriesFilterActivity) activity);
    }
  }
}
