package extras.handlers;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

public abstract class ExtrasActivityBase extends BaseActivity implements dh.b_2 {
    public volatile bh.a_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ExtrasActivityBase() {
        // Passed to F during construction, before any lifecycle method of this activity runs.
        F(new ExtrasInjectionCallback(this));
    }

    @Override
    public final Object f() {
        // Double-checked locking. The volatile field and the lock ensure only one component
        // manager is ever created, and the unlocked first check skips locking once it exists.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new bh.a_2(this);
                }
            }
        }
        return this.componentManager.f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ah.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
