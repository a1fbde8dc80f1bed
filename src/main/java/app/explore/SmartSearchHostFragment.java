package app.explore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;


import com.app.schedulicity.R;

/**
 * Hosts the smart search form fragment inside its own container.
 */

public class SmartSearchHostFragment extends HiltFragment {

	/**
	 * A new instance is created on every onCreate; an instance already held under the tag is used instead.
	 */
	public ExploreFragment smartSearchFormFragment;
	
// <editor-fold desc="Lifecycle">
	
	/* ************************************************** */
	/* Lifecycle						*/
	/* ************************************************** */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		smartSearchFormFragment = new ExploreFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		var view = inflater.inflate(R.layout.fragment_smart_search, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Adds the form under ExploreFragment.TAG into fragment_smart_search_container.
		// SearchResultsFragment looks it up by that tag and opens its map and search screens in
		// the same container.
		var fragmentManager = getChildFragmentManager();
		var existingFragment = fragmentManager.findFragmentByTag(ExploreFragment.TAG);
		if (existingFragment != null) {
			smartSearchFormFragment = (ExploreFragment) existingFragment;
			return;
		}
		var fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.add(R.id.fragment_smart_search_container, smartSearchFormFragment,
				ExploreFragment.TAG);
		fragmentTransaction.commit();
	}
	
// </editor-fold>
	
}
