package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

public abstract class InjectableActivityBase extends BaseActivity
        implements dh.b_2 {

    public InjectableActivityBase() {
        this.injected = false;
        this.componentLock = new Object();
        F(new InjectableActivityContextListener(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ah.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object f() {
        // Double-checked locking: the volatile read skips the lock once the holder exists, and the
        // lock ensures only one holder is ever built for this activity.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new bh.a_2(this);
                }
            }
        }
        return componentHolder.f();
    }

    public volatile bh.a_2 componentHolder;
    public final Object componentLock;

    public boolean injected;
}
