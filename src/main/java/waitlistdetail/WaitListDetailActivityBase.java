package waitlistdetail;

import androidx.lifecycle.ViewModelProvider;

import activities.BaseActivity;
import app.injection2.AppActivityComponent;
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base for the wait-list detail screens (WaitListRequestClassDetailActivity) that owns its component manager and triggers
 * one-time injection once a context is available.
 */
public abstract class WaitListDetailActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public WaitListDetailActivityBase() {
        super();
        addOnContextAvailableListener(context -> {
            // The flag is set before injecting, so a repeated call does nothing.
            if (!injected) {
                injected = true;
                inject((AppActivityComponent) generatedComponent());
            }
        });
    }

    /** Injects the activity through its component; a subclass for another screen injects that one. */
    protected void inject(AppActivityComponent component) {
        component.injectWaitListRequestClassDetailActivity((WaitListRequestClassDetailActivity) this);
    }

    // Lazily creates the component manager with double-checked locking.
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
