package app.ui.hilt;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.ui.BaseTelemetryFragment;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/**
 * Same lifecycle as HiltFragmentBase, but it injects through ActiveFragmentComponent, and the
 * subclass must be a PromotionsFragment.
 */
public abstract class HiltAltFragmentBase extends BaseTelemetryFragment implements dh.b_2 {

    /**
     * Set before injecting, so both attach paths together inject once and a failure is not
     * retried.
     */
    public boolean injected = false;
    public volatile bh.f_2 componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper componentContext;

    public final void initContextWrapper() {
        // Built once; later calls keep the first host context.
        if (componentContext==null) {

            Context context = super .v();
            componentContext = new ViewComponentManager.FragmentContextWrapper(context, this);

        }
    }

    @Override
    public void b0 (Context context) {

        super .b0 (context);
        initContextWrapper ();
        inject ();
    }

    @Override
    public void a0 (Activity activity) {

        // The attach is marked as called before the check and injection run.
        D = true;
        // Once a wrapper exists, attaching to a different activity fails this check.
        ug.a_2.e (
                componentContext == null ||
                        bh.f_2.b (componentContext)
                                == activity,
                "onAttach called multiple times with different Context!" +
                        " Hilt Fragments should not be retained."
        );
        initContextWrapper ();
        inject (); // perform injection
    }

    public void inject () {
        if (!injected) {
            injected = true;
            ((ActiveFragmentComponent)f()).injectActiveFragment((PromotionsFragment)this);

        }
    }

    @Override
    public final Object f() {
        // Double-checked locking on componentLock; the volatile field makes the unlocked read see
        // a finished manager.
        if (componentManager==null) {
            synchronized (componentLock) {
                if (componentManager==null) {
                    componentManager = new bh.f_2(this);
                }
            }
        }
        return componentManager.f();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {

        return ah.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public LayoutInflater h0(Bundle savedState) {

        LayoutInflater inflater = super.h0(savedState);


        return inflater.from(new ViewComponentManager.FragmentContextWrapper(inflater,this));

    }

    @Override
    public Context v() {

        // Null only before any attach; afterwards the existing wrapper is returned.
        if ((super.v() == null) && (componentContext == null)) return null;
        initContextWrapper();
        return componentContext;

    }


}
