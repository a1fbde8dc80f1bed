package activity.support;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import components.ActivityComponentHolder;
import injection.ComponentProvider;
import viewmodels.ViewModelFactories;

public abstract class HiltRenteNiaActivity extends BaseActivity implements ComponentProvider {

    public final Object componentLock;
    /**
     * volatile so a thread that skips the lock sees the fully built holder.
     */
    public volatile ActivityComponentHolder componentManager;
    public boolean injected;

    public HiltRenteNiaActivity() {

        this.componentLock = new Object();

        this.injected = false;

        // Registered in the constructor so injection is wired before any context is available.
        addContextAvailableListener(new RenteNiaInjectionListener(this));
    }

    // Creates the component holder lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentHolder(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass default factory rather than replacing it.
        return ViewModelFactories.createFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
