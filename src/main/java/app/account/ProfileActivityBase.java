/*
 * Base for the profile activity. The constructor adds ProfileContextListener, and its first
 * callback injects the activity from the component that generatedComponent builds lazily under
 * componentLock.
 */
package app.account;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ProfileActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public ProfileActivityBase() {
        addOnContextAvailableListener(new ProfileContextListener(this));
    }

    public volatile ActivityComponentManager componentHolder;

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory wraps the default one: Hilt view models come from the component,
        // and other view models from the default factory.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        if (componentHolder == null) {
            synchronized (componentLock) {
                if (componentHolder == null) {
                    componentHolder = new ActivityComponentManager(this);
                }
            }
        }
        return componentHolder.generatedComponent();
    }

    /**
     * Guards creation of componentHolder. Being final, it is the same object for every thread.
     */
    public final Object componentLock = new Object();

    public boolean injected = false;
}
