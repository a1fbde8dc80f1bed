/*
 * Base for the post-wait-list screen; it registers its injector at construction and serves a
 * single component through generatedComponent to that injector and other callers. View models are
 * built through Hilt's wrapped factory.
 */
package app.scheduling;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Creates the activity component lazily and injects the activity once its context is available.
 */
public abstract class PostWaitListBaseActivity extends BaseActivity implements
    GeneratedComponentManager {
  /**
   * volatile so unlocked readers see the manager fully constructed after it is assigned under the
   * lock.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentLock;

  /**
   * Turned on by the injector before injecting so injection runs once per instance.
   */
  public boolean injected;

  public PostWaitListBaseActivity() {
    this.componentLock = new Object();
    this.injected = false;
    this.addOnContextAvailableListener(new PostWaitListInjector(this));
  }

  @Override
  public final Object generatedComponent() {
    // The outer check spares later calls the lock; the inner check keeps racing first calls to one
    // manager.
    if(this.componentManager == null) {
      synchronized(this.componentLock) {
        if(this.componentManager == null) {
          this.componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return this.componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // View models for this activity are created through Hilt so they can receive dependencies.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
