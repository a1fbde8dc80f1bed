package app.injection;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Base for MainActivity that owns its component manager and triggers one-time injection.
 */
public abstract class MainActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

  public MainActivityBase() {
    super();
    this.componentManager = null;
    // All fields are set before the injector is registered, because the injector reads injected
    // and generatedComponent() uses this lock.
    this.componentLock = new Object();
    this.injected = false;
    // Injects dependencies once a context is available.
    this.addOnContextAvailableListener(new MainActivityInjector(this));
  }

  public final Object componentLock;

  /**
   * Must stay volatile; otherwise a thread passing the unlocked null check could see a partly
   * built manager.
   */
  public volatile ActivityComponentManager componentManager;

  // Lazily creates the component manager with double-checked locking.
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



  public boolean injected;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Every ViewModelProvider built on this activity without its own factory uses the factory
    // returned here.
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

}
