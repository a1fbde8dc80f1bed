/*
 * Base for the upcoming-appointment activity that sets up dependency injection. The constructor
 * registers a listener that injects the activity once a context exists, through a component
 * manager that is created on first request. View models come from the Hilt activity factory
 * wrapped around the default factory.
 */
package app.ui.upcoming;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class UpcomingAppointmentActivityBase extends BaseActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager component;

  public final Object componentLock = new Object();

  /**
   * Read and set by the context listener so that injection runs at most once.
   */
  public boolean injected = false;

  public UpcomingAppointmentActivityBase() {
    addOnContextAvailableListener(new UpcomingActivityContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field and the second check under the lock ensure that only one manager is
    // created.
    if (component == null) {
      synchronized (componentLock) {
        if (component == null) {
          component = new ActivityComponentManager(this);
        }
      }
    }
    return component.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
