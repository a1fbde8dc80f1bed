package app.login.callbacks;

import androidx.lifecycle.ViewModelProvider;

public abstract class InitialActivityBase extends i.h_2 implements dh.b_2 {
    public volatile bh.a_2 component;
    public final Object lock = new Object();
    public boolean injected = false;

    public InitialActivityBase() {
        F(new InitialActivityInjector(this));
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
