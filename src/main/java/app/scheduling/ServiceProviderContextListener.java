/*
 * Carries out the one-time Hilt injection of the service-provider activity when its context
 * appears. It marks injected first, then casts the generated component to the provider injector
 * and injects.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ServiceProviderContextListener implements OnContextAvailableListener {
  public final ServiceProviderActivityBase activity;

  public ServiceProviderContextListener(ServiceProviderActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((ServiceProviderInjector) activity.generatedComponent()).inject((ServiceProviderActivity) activity);
    }
  }
}
