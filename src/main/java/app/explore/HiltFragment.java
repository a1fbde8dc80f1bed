/*
 * Gives SmartSearchHostFragment Hilt injection directly on an androidx Fragment. The first attach
 * creates a context wrapper from the base context and calls onSmartSearchAttached on the component
 * exactly once. The component manager is created lazily under componentLock, and getContext,
 * layout inflation and the default view model factory all go through the Hilt wrapper or
 * component.
 */
package app.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public boolean injected;
    public final Object componentLock;
    public volatile FragmentComponentManager componentManager;

    public HiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectIfNeeded() {
        if (!injected) {
            // The flag comes first because androidx's onAttach(Context) also calls
            // onAttach(Activity) when there is a host activity, and both overloads reach here. The
            // casts require a SmartSearchListener component and a SmartSearchHostFragment
            // instance, or a ClassCastException is thrown.
            injected = true;
            ((SmartSearchListener) generatedComponent())
                    .onSmartSearchAttached((SmartSearchHostFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The check passes on the first attach, when there is no wrapper yet. It throws
        // IllegalStateException if a later attach brings a different activity than the one the
        // existing wrapper was built from.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    public final Object generatedComponent() {
        // The field is volatile, so a thread skipping the lock still sees a fully built manager.
        // The re-check inside the lock keeps the manager to one instance.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the factory the base class would return.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater superLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated by this fragment get a Hilt context wrapper bound to it, not the bare
        // activity context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(superLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only before any attach; after that, the cached wrapper is returned even
        // once the base context is cleared.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }
}
