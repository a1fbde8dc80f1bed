/*
 * Builds one Hilt activity component per instance on first use and registers
 * ChangePasswordInjector as a context-available listener during construction. The constructor sets
 * the `injected` flag and the lock itself instead of using field initializers.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class InjectableActivityBase extends BaseActivity
        implements GeneratedComponentManager<Object> {

    public InjectableActivityBase() {
        this.injected = false;
        this.componentLock = new Object();
        // The lock and flag are assigned first, so both hold values before any listener callback
        // can run.
        addOnContextAvailableListener(new ChangePasswordInjector(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        // This is double-checked creation. The volatile read skips the lock once the manager
        // exists, and the inner check stops two racing threads from each building a manager.
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    public volatile ActivityComponentManager componentHolder;
    public final Object componentLock;

    public boolean injected;
}
