/*
 * Injects the service-filters activity the first time its context is available. It flips injected
 * before injecting and casts the generated component to the filters injector.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ServiceFiltersContextListener implements OnContextAvailableListener {
  public final ServiceFiltersActivityBase activity;

  public ServiceFiltersContextListener(ServiceFiltersActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((ServiceFiltersInjector) activity.generatedComponent()).inject((ServiceFiltersActivity) activity);
    }
  }
}
