package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

public abstract class PrivacyPolicyActivityBase extends BaseActivity implements dh.b_2 {

    public PrivacyPolicyActivityBase() {
        F(new PrivacyPolicyContextListener(this));
    }

    public volatile bh.a_2 componentHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ah.a_2.a(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object f() {
        // Double-checked locking: the volatile read avoids the lock once the holder exists, and
        // the lock lets only one holder be built.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new bh.a_2(this);
                }
            }
        }
        return componentHolder.f();
    }

    public final Object componentLock = new Object();

    public boolean injected = false;
}
