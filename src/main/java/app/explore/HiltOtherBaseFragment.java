/*
 * Gives SearchFragment Hilt injection on top of SmartSearchBaseFragment. Attaching builds the
 * context wrapper if absent and calls onSearchRequested on the component once. The component
 * manager is made lazily with double-checked locking and is used by getContext, inflation and the
 * default view model factory.
 */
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

public abstract class HiltOtherBaseFragment extends SmartSearchBaseFragment implements GeneratedComponentManager {
	public boolean injected;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock;
	public ContextWrapper contextWrapper;

	public HiltOtherBaseFragment() {
		componentLock = new Object();
		injected = false;
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			Context baseContext = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
		}
	}

	public void injectIfNeeded() {
		if (!injected) {
			// Set before the listener call, so the second onAttach path does not invoke it again.
			// The casts throw ClassCastException unless the component is a SearchListener and this
			// is a SearchFragment.
			injected = true;
			HiltOtherBaseFragment fragment = this;
			SearchListener listener = (SearchListener) this.generatedComponent();
			listener.onSearchRequested((SearchFragment) fragment);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Rejects, with IllegalStateException, an attach to an activity other than the one the
		// existing wrapper came from.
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
		// The unlocked read covers the usual case. Only the first callers take the lock, and the
		// inner check ensures one manager is created.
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
		HiltOtherBaseFragment fragment = this;
		ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(fragment, baseFactory);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater first = super.onGetLayoutInflater(bundle);
		// The inflater's context is wrapped for this fragment, so inflated views can reach its
		// Hilt wrapper.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(first, this));
	}

	@Override
	public Context getContext() {
		// Null only before the first attach; once created, the wrapper is kept and returned.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}

}
