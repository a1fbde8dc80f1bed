/*
 * Base for the confirm payment activity that creates its Hilt component on first use. The
 * constructor registers a listener that injects the activity a single time, once a context is
 * available.
 */
package app.norm.callbacks;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class ConfirmPaymentHiltActivity extends BaseActivity implements GeneratedComponentManager {

    /**
     * Built at most once by double-checked locking on componentLock; volatile publishes the
     * finished manager safely to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public ConfirmPaymentHiltActivity() {
        addOnContextAvailableListener(new ConfirmPaymentInjectListener(this));
    }

    /**
     * Read and set by the inject listener so injection happens only once per instance.
     */
    public boolean injected = false;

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
        // Wraps the superclass factory so Hilt can provide view models for this activity.
        return DefaultViewModelFactories.getActivityFactory(
                this, super.getDefaultViewModelProviderFactory());
    }
}
