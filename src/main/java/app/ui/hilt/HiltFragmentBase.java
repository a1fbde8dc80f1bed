/*
 * Gives a PackagesFragment subclass Hilt injection. On attach it builds a component-aware wrapper
 * around the host context once, then injects once through a component manager created on first
 * use. getContext and the layout inflater hand out that wrapper, and view models come from Hilt's
 * fragment factory.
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

public abstract class HiltFragmentBase
        extends BaseTelemetryFragment implements GeneratedComponentManager<Object>
{
    /**
     * Both attach overloads may run during a single attach, so this flag keeps injection to one
     * call.
     */
    public boolean injected = false;
    public volatile FragmentComponentManager componentManager;
    // ensures thread safe component initialization
    public final Object componentLock = new Object();
    // used to wrap the fragment context for component resolution
    public ContextWrapper componentContext;

    public final void initContextWrapper()
    {
        if (componentContext==null) {
            // hilt will use context to find the component
            Context context = super.getContext();
            // Created once; later calls keep the first wrapper even if the host context changes.
            componentContext = FragmentComponentManager.createContextWrapper(context, this);
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
        initContextWrapper ();
        inject ();
    }

    @Override
    public void onAttach(Activity activity)
    {
        // marks the framework's attach as called
        super.onAttach(activity);
        // a retained fragment would come back attached to another activity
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

    public void inject ()
    {
        if (!injected) {
            // Marked before the call, so a failure while injecting still counts as done; the
            // subclass must be a PackagesFragment and the component a PackagesFragmentComponent.
            injected = true;
            ((PackagesFragmentComponent)generatedComponent()).
                    injectPackagesFragment ((PackagesFragment)this);
        }
    }

    @Override
    public final Object generatedComponent() {
        // Only the first caller builds the manager; volatile makes it visible to threads that skip
        // the lock.
        if (componentManager==null) {
            synchronized (componentLock) {
                if (componentManager==null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory () {
        // Wraps the default factory so Hilt can supply view models for this fragment.
        return DefaultViewModelFactories.getFragmentFactory(this,
                super.getDefaultViewModelProviderFactory ());
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedState)
    {
        LayoutInflater inflater = super.onGetLayoutInflater(savedState);
        // from is a static call, so the result is obtained from the wrapper context, not from
        // inflater.
        return inflater .from (
                FragmentComponentManager.createContextWrapper(inflater,this));
    }

    // the context is wrapped before it is handed out
    @Override
    public Context getContext() {
        // For example, before attach with no wrapper this returns null; after attach, and even
        // after detach, the first wrapper is returned.
        if ((super.getContext() == null) && // no host context
                (componentContext == null)) // not already created
        {
            return null;
        }

        initContextWrapper ();
        return componentContext;
    }

}
