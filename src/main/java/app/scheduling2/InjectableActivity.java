package app.scheduling2;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Base activity that exposes the generated {@link ActivityComponent} and injects
 * the activity once a context is available.
 */
public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
  // Created lazily by {@link #generatedComponent()}.
  public volatile ActivityComponentManager componentManager;

  // Used to ensure thread-safe creation of the {@link #componentManager} field.
  public final Object componentLock = new Object();

  /**
   * Set by ActivityInjectionListener before injecting, so a repeat call skips injection.
   */
  public boolean injected = false;

  public InjectableActivity() {
    // Registered in the constructor so injection runs as soon as a context becomes available.
    addOnContextAvailableListener(new ActivityInjectionListener(this));
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking to ensure that we create only one instance of the {@link ActivityComponentManager}.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    // The field is volatile, so a manager created on another thread is seen fully built here.
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass default factory rather than replacing it.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
