/*
 * Adds Hilt injection to ExploreFragment on top of the telemetry base fragment. On attach it
 * creates a context wrapper once and injects once through a component that a double-checked lock
 * builds lazily. getContext, the layout inflater and the default view model factory are all routed
 * through Hilt.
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
import app.ui.BaseTelemetryFragment;

public abstract class HiltBaseFragment extends BaseTelemetryFragment implements GeneratedComponentManager {
	public final Object componentLock;
	public boolean injected;
	public volatile FragmentComponentManager componentManager;
	public ContextWrapper contextWrapper;

	public HiltBaseFragment() {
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
			// Set before injecting, so the second onAttach overload, which androidx calls from
			// onAttach(Context), does not inject again. The cast requires this instance to be an
			// ExploreFragment, or it throws ClassCastException.
			injected = true;
			HiltBaseFragment fragment = this;
			ExploreFragmentInjector injector = (ExploreFragmentInjector) this.generatedComponent();
			injector.inject((ExploreFragment) fragment);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		ContextWrapper wrapper = contextWrapper;
		// Throws IllegalStateException when a wrapper from an earlier attach belongs to a
		// different activity, for example when the fragment is kept across activity recreation.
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
		// Double-checked locking on the volatile field: the unlocked read is the fast path, and
		// the second check inside the lock stops two threads from each creating a manager.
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
		HiltBaseFragment fragment = this;
		ViewModelProvider.Factory baseFactory = super.getDefaultViewModelProviderFactory();
		return DefaultViewModelFactories.getFragmentFactory(fragment, baseFactory);
	}

	@Override
	public LayoutInflater onGetLayoutInflater(Bundle bundle) {
		LayoutInflater first = super.onGetLayoutInflater(bundle);
		// The inflater is rebuilt over a Hilt context wrapper for this fragment, so views it
		// inflates get that wrapper as their context.
		return LayoutInflater.from(FragmentComponentManager.createContextWrapper(first, this));
	}

	@Override
	public Context getContext() {
		// Returns null only while neither a base context nor a wrapper exists; once created, the
		// wrapper is returned even after the base context is gone.
		if (super.getContext() == null && contextWrapper == null)
			return null;
		ensureContextWrapper();
		return contextWrapper;
	}
}
