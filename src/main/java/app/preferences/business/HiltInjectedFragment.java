package app.preferences.business;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.ui.BaseTelemetryFragment;

/**
 * Hilt base class of {@link ProfileFragment}: wraps the fragment context for Hilt and injects
 * the fragment once it is attached.
 */
public abstract class HiltInjectedFragment extends BaseTelemetryFragment implements dh.b_2 {

    /**
     * Created once by initContextWrapper and then kept; a0 checks that a later attach is to the
     * same activity.
     */
    public ContextWrapper contextWrapper;

    /**
     * Volatile so that the unlocked read in f() sees a fully built manager.
     */
    public volatile bh.f_2 componentManager;

    public final Object componentLock = new Object();

    /**
     * Set before injecting, so that a0 and b0 together inject only once.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = new ViewComponentManager.FragmentContextWrapper(super.v(), this);
        }
    }

    /**
     * The cast means only ProfileFragment can use this, and the object from f() must implement
     * ProfileFragmentInjector.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((ProfileFragmentInjector) f()).injectProfileFragment((ProfileFragment) this);
        }
    }

    @Override
    public void a0(Activity activity) {
        D = true;
        ContextWrapper contextWrapper = this.contextWrapper;
        // Passes only when no wrapper exists yet, or when bh.f_2.b maps the existing wrapper to
        // this same activity.
        ug.a_2.e(
                contextWrapper == null
                || bh.f_2.b(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " + "Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    @Override
    public void b0(Context context) {
        super.b0(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final Object f() {
        // Double-checked locking, so only one bh.f_2 is ever created even when threads race here.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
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
    public LayoutInflater h0(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.h0(savedInstanceState);
        // Inflated views get a FragmentContextWrapper context, so Hilt can reach this fragment
        // from them.
        return LayoutInflater.from(new ViewComponentManager.FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public Context v() {
        // Before the fragment is attached there is no context to wrap yet.
        if (super.v() == null && contextWrapper == null) {
            // Callers must handle null here, which is why ProfileClickListener checks the result
            // before tracking.
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

}
