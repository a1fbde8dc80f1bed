/*
 * Gives the service-filters activity Hilt injection. The constructor's context listener takes the
 * activity component from generatedComponent() and injects the concrete activity on the first
 * context only, as marked by the injected flag. The component manager is created lazily and is
 * also what the Hilt view-model factory draws on.
 */
package app.scheduling;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ServiceFiltersActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * volatile makes double-checked locking in generatedComponent() publish a fully built manager to other threads.
   */
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set true by the context listener just before injection.
   */
  public boolean injected = false;

  public ServiceFiltersActivityBase() {
    addOnContextAvailableListener(new ServiceFiltersContextListener(this));
  }

  // Creates the component manager lazily, with double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
