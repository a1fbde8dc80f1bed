package app.injection;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

/**
 * Base for SpecialOffersActivity that owns its component manager and triggers one-time injection.
 */
public abstract class SpecialOffersActivityBase extends BaseActivity implements dh.b_2 {

  public SpecialOffersActivityBase() {
    super();
    this.componentManager = null;
    // All fields are set before the injector is registered, because the injector reads injected
    // and f() uses this lock.
    this.componentLock = new Object();
    this.injected = false;
    // Injects dependencies once a context is available.
    this.F(new SpecialOffersActivityInjector(this));
  }

  public final Object componentLock;

  /**
   * Must stay volatile; otherwise a thread passing the unlocked null check could see a partly
   * built manager.
   */
  public volatile bh.a_2 componentManager;

  // Lazily creates the component manager with double-checked locking.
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



  public boolean injected;

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Every ViewModelProvider built on this activity without its own factory uses the factory
    // returned here.
    return ah.a_2.a(
        this, super.getDefaultViewModelProviderFactory());
  }

}
