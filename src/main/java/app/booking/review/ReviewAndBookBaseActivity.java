/*
 * Supplies Hilt dependency injection for the review-and-book activity. The constructor registers a
 * ReviewAndBookInjectorListener, which injects the activity once its context becomes available.
 * That listener calls generatedComponent, which creates the ActivityComponentManager lazily on
 * first use and then reuses it. The default view model factory is routed through Hilt's activity
 * factory so view models of this screen can be built with injected dependencies.
 */
package app.booking.review;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class ReviewAndBookBaseActivity extends BaseActivity implements GeneratedComponentManager {
    /**
     * Monitor used only to guard the one-time creation of componentManager.
     */
    public final Object componentLock =  new Object();
    /**
     * Volatile so the unlocked first check in generatedComponent sees a fully published manager.
     */
    public volatile ActivityComponentManager componentManager;
    /**
     * Set by ReviewAndBookInjectorListener so injection runs at most once.
     */
    public boolean injected = false;

    public ReviewAndBookBaseActivity() {
        super();
        // Injection is deferred to a listener because the activity has no context yet while it is
        // being constructed.
        addOnContextAvailableListener(new ReviewAndBookInjectorListener((ReviewAndBookBaseActivity) this));
    }

    @Override public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while no manager exists, and the second
        // check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }
}
