package rebook;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import bh.a_2;
import dh.b_2;

/**
 * Base activity that lazily builds the injection component for the class rebook screen.
 */
public abstract class ClassRebookBaseActivity extends BaseActivity implements b_2 {

  /**
   * volatile lets the double-checked locking in f() publish a fully built a_2 to other threads.
   */
  public volatile a_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  public ClassRebookBaseActivity() {
    F(new ClassRebookInjector(this));
  }

  @Override
  public final Object f() {
    // Double-checked: the lock is taken only while componentManager is null, so at most one a_2 is
    // ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new a_2(this);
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
