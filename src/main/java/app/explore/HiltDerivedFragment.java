package app.explore;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Gives MapSearchFragment Hilt injection on top of SmartSearchBaseFragment. Attaching creates the
 * context wrapper once and then hands the fragment to the component's onFragmentReady callback
 * once. The component is created lazily under a lock and backs getContext, inflation and the
 * default view model factory.
 */
public abstract class HiltDerivedFragment extends SmartSearchBaseFragment implements GeneratedComponentManager {

	public boolean injected;
	public ContextWrapper contextWrapper;
	public final Object componentLock;
	public volatile FragmentComponentManager componentManager;

	public HiltDerivedFragment() {
		injected = false;
		componentLock = new Object();
	}

	public final void ensureContextWrapper() {
		if (this.contextWrapper == null) {
			Context parentContext = super.getContext();
			this.contextWrapper = FragmentComponentManager.createContextWrapper(parentContext, this);
		}
	}

	public void injectIfNeeded() {
		if (!injected) {
			// The flag is set before the callback, so the nested onAttach(Activity) call made from
			// onAttach(Context) does not repeat it. Both casts throw ClassCastException unless the
			// component is a MapSearchCallback and this instance is a MapSearchFragment.
			injected = true;
			HiltDerivedFragment fragment = this;
			MapSearchCallback callback = (MapSearchCallback) this.generatedComponent();
			callback.onFragmentReady((MapSearchFragment) fragment);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = this.contextWrapper;
		// Fails with IllegalStateException when the earlier wrapper belongs to a different
		// activity than the one now attaching.
		Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
				"onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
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
		// The volatile field makes the unlocked check safe to read; the second check under
		// componentLock keeps it to a single FragmentComponentManager per fragment.
		if (componentManager == null) {
			synchronized (componentLock) {
				if (componentManager == null)
					componentManager = new FragmentComponentManager(this);
			}
		}
		FragmentComponentManager manager = this.componentManager;
		return manager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		HiltDerivedFragment fragment = this;
		ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(fragment, baseFactory);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater first = super.onGetLayoutInflater(bundle);
		// Wraps the parent inflater's context, so views inflated here resolve through this
		// fragment's Hilt wrapper.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(first, this));
	}

	@Override
	public Context getContext() {
		// Null before the first attach; after that, the cached wrapper is returned even when the
		// base context is gone.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
