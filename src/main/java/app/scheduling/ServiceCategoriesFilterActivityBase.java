package app.scheduling;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

public abstract class ServiceCategoriesFilterActivityBase extends BaseActivity implements dh.b_2 {
  /**
   * volatile makes double-checked locking in f() publish a fully built manager to other threads.
   */
  public volatile bh.a_2 componentManager;
  public final Object componentLock = new Object();
  /**
   * Set by the context listener so that injection runs at most once.
   */
  public boolean injected = false;

  public ServiceCategoriesFilterActivityBase() {
    // Registered in the constructor so injection happens when a context becomes available.
    F(new ServiceCategoriesFilterContextListener(this));
  }

  // Creates the component manager lazily, with double-checked locking.
  @Override
  public final Object f() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new bh.a_2(this);
        }
      }
    }
    return componentManager.f();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return ah.a_2.a(this, super.getDefaultViewModelProviderFactory());
  }
}
