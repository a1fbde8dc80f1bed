/*
 * Gives an activity a lazily built Hilt component and injects it once. The constructor registers
 * an injection listener that fires once a context is available. That listener calls
 * generatedComponent, which creates the component manager under componentLock on first use. The
 * injected flag, read and set by the listener, keeps injection to a single pass.
 */
package activity.support;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class HiltRenteNiaActivity extends BaseActivity implements GeneratedComponentManager {

    public final Object componentLock;
    /**
     * Volatile so a manager built under the lock is fully visible to threads that read it without
     * locking.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected;

    public HiltRenteNiaActivity() {

        this.componentLock = new Object();

        this.injected = false;

        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        addOnContextAvailableListener(new RenteNiaInjectionListener(this));
    }

    // Creates the component holder lazily with double-checked locking.
    @Override
    public final Object generatedComponent() {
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
        // Wraps the superclass factory with Hilt's activity factory so view models can receive
        // injected dependencies.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
