package app.login.callbacks;

import androidx.lifecycle.ViewModelProvider;

import app.activities.BaseActivity;

public abstract class RegisterActivityBase extends BaseActivity implements dh.b_2 {
    public volatile bh.a_2 component;
    public final Object lock = new Object();
    public boolean injected = false;

    public RegisterActivityBase() {
        F(new RegisterActivityInjector(this));
    }

    @Override
    public final Object f() {
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new bh.a_2(this);
                }
            }
        }
        return component.f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ah.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
