/*
 * Sets up Hilt injection for ServicesFragment. On attach it wraps the host context in a
 * FragmentComponentManager context wrapper, then injects through the lazily created component. The
 * injected flag keeps this to once even when both onAttach overloads run. getContext and the
 * layout inflater hand out Hilt-aware wrappers, so code using the fragment's context reaches its
 * component. onAttach(Activity) also fails the state check when a later attach comes from a
 * different activity than the stored wrapper's.
 */
package app.scheduling.classes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.Preconditions;

import app.ui.BaseTelemetryFragment;

public abstract class HiltFragmentBase extends BaseTelemetryFragment implements GeneratedComponentManager {

    /**
     * Created once and kept across attaches; null until the first attach or a getContext call
     * while a host exists.
     */
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Guards injectFragment so repeated attaches do not inject twice.
     */
    public boolean injected = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    public void injectFragment() {
        if (!injected) {
            // Casts this to ServicesFragment, so only a ServicesFragment may extend this class.
            injected = true;
            ((ServicesFragmentComponent) generatedComponent()).inject((ServicesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // The wrapper survives detaching, so a re-attach to another activity would keep a stale
        // context; the check rejects that case.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both overloads build the wrapper and inject; the null check and the flag make the second
        // call a no-op.
        initContextWrapper();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock creates the manager once; volatile makes the
        // unlocked read safe.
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
        return DefaultViewModelFactories.getFragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each inflater gets its own wrapper so views inflated by the fragment can reach its Hilt
        // component.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public Context getContext() {
        // Returns null only while no host context and no wrapper exist; after the first attach the
        // wrapper is returned even if the host is gone.
        if (super.getContext() == null && contextWrapper == null) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }
}
