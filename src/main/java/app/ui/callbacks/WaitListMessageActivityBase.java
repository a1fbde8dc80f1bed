/*
 * Connects the wait-list message screen to Dagger Hilt: construction registers the injecting
 * context listener, generatedComponent lazily creates a single ActivityComponentManager and
 * returns its component, and the default view-model factory is Hilt's activity factory wrapped
 * around the inherited one.
 */
package app.ui.callbacks;

import androidx.lifecycle.ViewModelProvider;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import activities.FormActivity;

public abstract class WaitListMessageActivityBase extends FormActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Read and set only by the context listener, keeping injection to one run per instance.
     */
    public boolean injected = false;

    public WaitListMessageActivityBase() {
        super();
        this.addOnContextAvailableListener(new WaitListMessageContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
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
