/*
 * Supplies the Hilt dependency-injection base for a classes fragment. On attach it wraps the host
 * context with this fragment. It then gets the component from a FragmentComponentManager that is
 * built on first use, and injects the fragment a single time. getContext and onGetLayoutInflater
 * hand out contexts wrapped with this fragment instead of the raw ones, and view model creation
 * goes through Hilt's default factories. Attach has to run before injection happens. The injected
 * flag and the lock keep injection and the component manager single even when both attach
 * overloads fire.
 */
package app.scheduling.classes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseTelemetryFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class ClassesFragmentBase extends BaseTelemetryFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The wrapper is built once and kept, which is why onAttach(Activity) insists that a later
     * attach resolves to the same activity.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    public void injectFragment() {
        // The flag is set before injecting, so when androidx calls onAttach(Activity) from inside
        // onAttach(Context), the second injectFragment call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((ClassesFragmentComponent) generatedComponent()).inject((ClassesFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectFragment();
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the field is volatile, and the lock ensures only one
        // FragmentComponentManager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public Context getContext() {
        // Null comes back only when no wrapper was ever made; after detach, super.getContext() is
        // null but the existing wrapper is still returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
