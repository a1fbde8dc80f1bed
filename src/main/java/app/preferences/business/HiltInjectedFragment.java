/*
 * Builds and hands out the dependency-injection plumbing for the profile screen. Either onAttach
 * overload first creates a wrapped context once, then calls inject(), which uses the `injected`
 * flag to run only once per instance. generatedComponent() creates its component manager lazily
 * under double-checked locking on componentLock. getContext() and onGetLayoutInflater() expose
 * wrapped contexts, and ViewModel creation goes through Hilt's fragment factory.
 */
package app.preferences.business;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseTelemetryFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base class of {@link ProfileFragment}: wraps the fragment context for Hilt and injects
 * the fragment once it is attached.
 */
public abstract class HiltInjectedFragment extends BaseTelemetryFragment implements GeneratedComponentManager<Object> {

    /**
     * Null until initContextWrapper first runs; onAttach(Activity) checks that a wrapper from an
     * earlier attach belongs to the same activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked read in generatedComponent() sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Dedicated monitor, so the lazy manager creation never locks on the fragment object itself.
     */
    public final Object componentLock = new Object();

    /**
     * Set before the injection call, so a repeat attach, or a retry after a failed injection, does
     * nothing.
     */
    public boolean injected = false;

    /**
     * Uses super.getContext() rather than this.getContext(); the override calls this method, so
     * going through it would recurse.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    /**
     * The cast means only ProfileFragment can use this, and the object from generatedComponent() must implement
     * ProfileFragmentInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ProfileFragmentInjector) generatedComponent()).injectProfileFragment((ProfileFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // On a first attach the wrapper is still null and the check passes; afterwards it throws
        // if the new activity differs from the one the wrapper was built on.
        Preconditions.checkState(
                contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    /**
     * Unlike the Activity overload, this path has no same-activity check.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check inside the lock stops two threads that both passed the
                // outer check from each building a manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Falls back to the inherited factory, which is passed in as the delegate.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Rewraps the inflater so views inflated through it receive the wrapped context, not the
        // plain host context.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Before the fragment is attached there is no context to wrap yet.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
