package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;

import activities.FormActivity;

/**
 * Base for WaitListDayAvailabilityActivity. It builds the component lazily and registers injection
 * to run once the context is available.
 */
public abstract class WaitListDayAvailabilityActivityBase extends FormActivity implements dh.b_2 {
    public volatile bh.a_2 componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    public WaitListDayAvailabilityActivityBase() {
        super();
        // Registered in the constructor so the listener is in place before the context becomes
        // available.
        this.addOnContextAvailableListener(new WaitListDayAvailabilityContextListener(this));
    }

    @Override
    public final Object f() {
        // Double-checked creation. The field is volatile so the unlocked read sees a fully built
        // instance.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
