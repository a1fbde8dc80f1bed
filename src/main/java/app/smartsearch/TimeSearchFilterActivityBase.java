/*
 * Gives the time search filter activity its Hilt setup. The constructor registers a context
 * listener that injects once, generatedComponent builds the ActivityComponentManager on first use,
 * and view models come from Hilt's activity factory.
 */
package app.smartsearch;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt injection base for the time search filter screen.
 */
public abstract class TimeSearchFilterActivityBase extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * TimeSearchFilterContextListener reads and sets this flag so that injection runs only once
     * per activity instance.
     */
    public boolean injected = false;

    public TimeSearchFilterActivityBase() {
        addOnContextAvailableListener(new TimeSearchFilterContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check under componentLock stops two threads from each building a manager.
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
