/*
 * Gives the payment form fragment its Hilt wiring. Attach wraps the host context with this
 * fragment, then injects the fragment once through the component, cast to the form injector
 * interface. The component manager is built on first request and kept for the fragment's life.
 * getContext and onGetLayoutInflater return contexts wrapped with this fragment, and view models
 * come through Hilt's default factories. A re-attach must target the same activity, and the
 * injected flag stops the two attach overloads from injecting twice.
 */
package app.scheduling.classes;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseTelemetryFragment;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class HiltClearentFragmentBase extends BaseTelemetryFragment implements GeneratedComponentManager {
    public ContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The first wrapper is kept for the fragment's life and is made from whatever context the
     * superclass holds at that moment.
     */
    public final void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            Context baseContext = super.getContext();
            this.contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
        }
    }

    public void injectFragment() {
        // Setting the flag first makes the nested attach call from androidx's Context overload a
        // no-op.
        if (!this.injected) {
            this.injected = true;
            ((ClearentFormInjector) generatedComponent()).injectClearentForm((ClearentPaymentFormFragment) this);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // This passes on the first attach, or when the existing wrapper resolves to the same
        // activity; a different activity means a retained fragment, and the check throws.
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
        // Double-checked locking: the volatile field plus the lock make sure only one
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
        // Null only before any attach; after detach, the old wrapper is still returned.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }
}
