package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import viewmodels.HiltViewModelFactories;
import managers.ActivityComponentManager;
import components.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        // Registered in the constructor so injection runs before subclass onCreate code.
        addOnContextAvailableListener(new AccountPackagesInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: only one manager is ever created. Because the field is volatile,
        // other threads see it fully built.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
