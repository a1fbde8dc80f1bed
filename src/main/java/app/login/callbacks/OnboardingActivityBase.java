/*
 * Base for OnboardingActivity that builds its activity component lazily and injects it once. The
 * constructor registers an OnboardingActivityInjector, which checks and sets the shared injected
 * flag when the context becomes available and reaches the component through generatedComponent.
 * The view-model factory from super is wrapped by DefaultViewModelFactories.
 */
package app.login.callbacks;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class OnboardingActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager component;
    public final Object lock = new Object();
    public boolean injected = false;

    public OnboardingActivityBase() {
        addOnContextAvailableListener(new OnboardingActivityInjector(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock ensures that only one manager is created.
        if (component == null) {
            synchronized (lock) {
                if (component == null) {
                    component = new ActivityComponentManager(this);
                }
            }
        }
        return component.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
