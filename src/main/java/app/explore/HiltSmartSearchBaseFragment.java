/*
 * Gives SearchResultsFragment Hilt injection on top of SmartSearchBaseFragment. On attach it makes
 * the context wrapper once and then calls onSearchResultsAttached on the component once. The
 * component manager is created lazily under a lock and is shared by getContext, layout inflation
 * and the default view model factory.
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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class HiltSmartSearchBaseFragment extends SmartSearchBaseFragment implements GeneratedComponentManager {
	public ContextWrapper contextWrapper;
	public volatile FragmentComponentManager componentManager;
	public final Object componentLock;
	public boolean injected;

	public HiltSmartSearchBaseFragment() {
		componentLock = new Object();
		injected = false;
	}

	public final void ensureContextWrapper() {
		if (contextWrapper == null) {
			Context context = super.getContext();
			contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
		}
	}

	public void injectIfNeeded() {
		if (!injected) {
			// Marked injected first, because both attach overloads run and each calls this method.
			// The casts need a SearchResultsListener component and a SearchResultsFragment
			// instance, or a ClassCastException is thrown.
			injected = true;
			HiltSmartSearchBaseFragment fragment = this;
			SearchResultsListener listener = (SearchResultsListener) this.generatedComponent();
			listener.onSearchResultsAttached((SearchResultsFragment) fragment);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// No wrapper means a first attach, which always passes. Otherwise the wrapper's activity
		// must be the one attaching, or an IllegalStateException is thrown.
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
		// Double-checked creation: the volatile field allows the lock-free read, and the re-check
		// under componentLock prevents a second manager.
		if (componentManager == null) {
			Object object = componentLock;
			synchronized (object) {
				if (componentManager == null)
					componentManager = new FragmentComponentManager(this);
			}
		}
		FragmentComponentManager manager = componentManager;
		return manager.generatedComponent();
	}

	@Override
	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		HiltSmartSearchBaseFragment fragment = this;
		ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(fragment, baseFactory);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater first = super.onGetLayoutInflater(bundle);
		// Views inflated through this inflater get a Hilt context wrapper bound to this fragment.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(first, this));
	}

	@Override
	public Context getContext() {
		// Null before any attach; once built, the wrapper is returned even if the base context is
		// later null.
		if (super.getContext() == null && contextWrapper == null) {
			return null;
		}
		ensureContextWrapper();
		return contextWrapper;
	}
}
