/*
 * Gives a PromotionsFragment subclass Hilt injection: on attach it wraps the host context in a
 * component-aware wrapper and injects once through a lazily created component manager. getContext
 * and the layout inflater hand out that wrapper instead of the raw host context.
 */
package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseTelemetryFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltAltFragmentBase extends BaseTelemetryFragment implements GeneratedComponentManager<Object> {

    /**
     * Both attach overloads may run for one attach, so this flag limits injection to a single
     * call.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;

    public final void initContextWrapper() {
        if (componentContext==null) {

            // super.getContext is used because the overridden getContext would call back into this
            // method.
            Context context = super.getContext();
            componentContext = FragmentComponentManager.createContextWrapper(context, this);

        }
    }

    @Override
    public void onAttach(Context context) {

        super.onAttach(context);
        initContextWrapper ();
        inject ();
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        // Fails when a wrapper from an earlier attach belongs to a different activity than the new
        // one.
        Preconditions.checkState(
                componentContext == null ||
                        FragmentComponentManager.findActivity(componentContext)
                                == activity,
                "onAttach called multiple times with different Context!" +
                        " Hilt Fragments should not be retained."
        );
        initContextWrapper ();
        inject (); // perform injection
    }

    public void inject () {
        if (!injected) {
            // Set before injecting, so a failed cast or injection still leaves the fragment
            // marked; the subclass must be a PromotionsFragment.
            injected = true;
            ((ActiveFragmentComponent)generatedComponent()).injectActiveFragment((PromotionsFragment)this);

        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager==null) {
            // Double-checked locking: the volatile field lets threads skip the lock once the
            // manager exists.
            synchronized (componentLock) {
                if (componentManager==null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState) {

        LayoutInflater inflater = super.onGetLayoutInflater(savedState);


        // LayoutInflater.from is static, so the inflater returned comes from the wrapper context
        // rather than from inflater itself.
        return inflater.from(FragmentComponentManager.createContextWrapper(inflater,this));

    }

    @Override
    public Context getContext() {

        // Returns null only with no host and no wrapper yet; once created, the wrapper keeps being
        // returned even after the host is gone.
        if ((super.getContext() == null) && (componentContext == null)) return null;
        initContextWrapper();
        return componentContext;

    }


}
