package rebook;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base activity that lazily builds the injection component for the workshop rebook screen.
 */
public abstract class WorkshopRebookBaseActivity extends BaseActivity implements GeneratedComponentManager {

  /**
   * volatile lets the double-checked locking in generatedComponent() publish a fully built componentManager to other threads.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public WorkshopRebookBaseActivity() {
    addOnContextAvailableListener(new WorkshopRebookInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked: the lock is taken only while componentManager is null, so at most one a_2 is
    // ever created per activity.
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
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
