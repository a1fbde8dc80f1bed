/*
 * Base activity that links a subclass to its generated dependency component: the constructor
 * registers AccountPackagesInjector, which injects through generatedComponent once the context
 * exists, and view models are created through the Hilt activity factory wrapping the inherited
 * one.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableActivity extends BaseActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new AccountPackagesInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field creates a single manager per activity even
        // if two threads ask at once; the second check inside the lock stops a duplicate.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
