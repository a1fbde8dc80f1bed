/*
 * Base for the deal detail screen that hooks Hilt member injection into the activity. The
 * constructor registers an injector that runs once a context is available and injects through the
 * lazily built component. ViewModels come from Hilt's activity factory, which wraps the default
 * factory.
 */
package app.scheduling;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class DealDetailActivityBase extends BaseActivity implements GeneratedComponentManager {
    /**
     * Volatile so the unlocked null check never sees a half-built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by the injector so injection happens only once.
     */
    public boolean injected = false;

    public DealDetailActivityBase() {
        super();
        addOnContextAvailableListener(new DealDetailInjector(this));
    }

    // Creates the component manager lazily, using double-checked locking.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
