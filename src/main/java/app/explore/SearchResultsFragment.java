/*
 * Shows paged business search results for a location and filter map held in a SearchViewModel. New
 * arguments set pendingRestore, and restoreSearchArguments (run when the view is created, and
 * again when the fragment is shown while the flag is set) copies the title, location and filters
 * into the view model and requests a page. The scroll listener asks for later pages, and
 * resultsObserver fills the adapter, shows an empty-state message, or reports an error. Filter
 * buttons open the date, time and filter screens with the current values. Header buttons hide this
 * fragment behind the map or search fragment in the shared container, or go back to the explore
 * fragment.
 */
package app.explore;

import app.viewmodel.coroutines.SearchViewModel;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.ActivityResultHandler;
import app.dispatch.BusinessListAdapter;
import dispatch.CallbackDispatcher;
import app.image.ImageUtils;
import app.norm.support.TextFormatter;
import loading.LoadingDialogManager;
import widget.RecyclerScrollListener;

import com.app.schedulicity.R;
import com.app.peldevik.model.smart_search.SmartSearchFilter;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;
import com.app.schedulicity.ui.controls.SmartSearchFilterButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * Shows the smart search results for the selected location and filters, and opens the date, time and
 * filter screens as well as the map and search views.
 */

public class SearchResultsFragment extends HiltSmartSearchBaseFragment {
	
	public static final String TAG = SearchResultsFragment.class.getName();

	public static final String ARGUMENT_SEARCH_LOCATION = "ARGUMENT_SEARCH_LOCATION";
	public static final String ARGUMENT_SEARCH_PARAMETERS = "ARGUMENT_SEARCH_PARAMETERS";
	public static final String ARGUMENT_SEARCH_RESULTS_TITLE = "ARGUMENT_SEARCH_RESULTS_TITLE";
	
	public SearchViewModel viewModel;
	
	/**
	 * Shared by the recycler and scrollListener, so the listener reads positions from the same
	 * list it pages.
	 */
	public final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
	
	public BusinessListAdapter resultsAdapter;
	
	/**
	 * Gate for paging: set after every response and by restoreSearchArguments, and cleared by each
	 * onLoadMore call, so at most one page request is made per response.
	 */
	public boolean awaitingResults;
	/**
	 * Set by setArguments and cleared by restoreSearchArguments; onHiddenChanged rebuilds the
	 * search only while it is set.
	 */
	public boolean pendingRestore;
	
	public TextView titleText;
	public RecyclerView resultsRecycler;
	public View emptyStateContainer;
	public TextView emptyMessageText;
	
	public SmartSearchFilterButton dateFilterButton;
	public SmartSearchFilterButton timeFilterButton;
	public SmartSearchFilterButton filtersButton;
	
	/**
	 * A value of -1 means no bound; min starts at 0, so it is passed to the filter screen from the
	 * start, while max is passed only after onHiddenChanged parses one from the extra parameters.
	 */
	public int minPriceRange;
	public int maxPriceRange = -1;
	
	public TimeSearchFilterActivity.TimeFilter timeFilter;
	
	/**
	 * Date chosen in the date filter
	 */
	public Date selectedDate;
	
	public final DateFormat dateFormat = new SimpleDateFormat("EEE, MMM d", Locale.US);
	
	public final BusinessListAdapter.BusinessListListener adapterListener = new CallbackDispatcher(this);
	
	public final RecyclerScrollListener scrollListener = new RecyclerScrollListener(layoutManager) {
		// Requests the next page only when the view model reports more, no loading dialog is up,
		// and a response has arrived since the last request. The flag is cleared even when no
		// request is made, so further scrolls stay idle until resultsObserver sets it again.
		@Override public void onLoadMore(int page, int totalItemsCount) {
			if(viewModel.hasMore && !LoadingDialogManager.getInstance().isShowing() && awaitingResults) {
				var context = getContext();
				if(context != null) {
					viewModel.loadNextPage(context);
				}
			}
			awaitingResults = false;
		}
	};
	
	public final View.OnClickListener filterClickListener = new View.OnClickListener() {
		@SuppressLint("NonConstantResourceId")
		@Override public void onClick(View view) {
			var context = getContext();
			if(context != null) {
				trackClick(context, getPageName(), view);
			}
			var arguments = new Bundle();
			// Each case passes the current filter values to its screen: the date as epoch
			// milliseconds only once one is chosen, and the time filter even when it is null.
			switch(view.getId()) {
				case R.id.button_date_filter:
					if(selectedDate != null) {
						arguments.putLong("INTENT_EXTRA_KEY_DATE_EPOCH", selectedDate.getTime());
					}
					getMainActivity().mRootCoordinator
							.launchVerticalCalendarForResult(SearchResultsFragment.this,
									arguments);
					break;
				case R.id.button_time_filter:
					arguments.putSerializable("INTENT_EXTRA_KEY_TIME_FILTER", timeFilter);
					getMainActivity().mRootCoordinator
							.launchSearchTimeFilterForResult(SearchResultsFragment.this,
									arguments);
					break;
				case R.id.button_filters:
					if(minPriceRange > -1) {
						arguments.putSerializable("INTENT_EXTRA_KEY_MIN_PRICE_RANGE", minPriceRange);
					}
					if(maxPriceRange > -1) {
						arguments.putSerializable("INTENT_EXTRA_KEY_MAX_PRICE_RANGE", maxPriceRange);
					}
					var searchParameters = viewModel.filters;
					// The maps are added only when they are HashMap instances, because the Bundle
					// stores them as Serializable; any other Map type is left out.
					if(searchParameters instanceof HashMap) {
						arguments.putSerializable("INTENT_EXTRA_KEY_SEARCH_PARAMETERS", (HashMap<String, String>)searchParameters);
					}
					var additionalParameters = viewModel.extraParams;
					if(additionalParameters instanceof HashMap) {
						arguments.putSerializable("INTENT_EXTRA_KEY_ADDITIONAL_PARAMETERS", (HashMap<String, String>)additionalParameters);
					}
					getMainActivity().mRootCoordinator
							.launchSmartSearchFiltersForResult(SearchResultsFragment.this,
									arguments);
					break;
			}
		}
	};
	
	public final View.OnClickListener headerClickListener = new View.OnClickListener() {
		@SuppressLint("NonConstantResourceId")
		@Override public void onClick(View view) {
			var context = getContext();
			if(context != null) {
				trackClick(context, getPageName(), view);
			}
			var fragmentManager = getParentFragmentManager();
			switch(view.getId()) {
				case R.id.button_back_search_results:
					goBack();
					break;
				case R.id.image_view_map_search:
					// Reuses the map fragment found by tag when it is still added, or else adds a
					// new one to the shared container. In both cases its arguments carry the
					// current title text.
					var fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.hide(SearchResultsFragment.this);
					var tagAsMapFragment = MapSearchFragment.TAG;
					var mapSearchFragment = fragmentManager.findFragmentByTag(tagAsMapFragment);
					if(mapSearchFragment == null || !mapSearchFragment.isAdded()) {
						mapSearchFragment = new MapSearchFragment();
						fragmentTransaction.add(R.id.fragment_smart_search_container, mapSearchFragment, tagAsMapFragment);
					} else {
						fragmentTransaction.show(mapSearchFragment);
					}
					var mapSearchArguments = new Bundle();
					mapSearchArguments.putString("ARGUMENT_MAP_SEARCH_TITLE",
							String.valueOf(titleText.getText()));
					mapSearchFragment.setArguments(mapSearchArguments);
					fragmentTransaction.commit();
					break;
				case R.id.text_search_results_title:
					fragmentTransaction = fragmentManager.beginTransaction();
					fragmentTransaction.hide(SearchResultsFragment.this);
					var tagAsSearchFragment = SearchFragment.TAG;
					var searchFragment = fragmentManager.findFragmentByTag(tagAsSearchFragment);
					if(searchFragment == null || !searchFragment.isAdded()) {
						searchFragment = new SearchFragment();
						fragmentTransaction.add(R.id.fragment_smart_search_container, searchFragment, tagAsSearchFragment);
					} else {
						fragmentTransaction.show(searchFragment);
					}
					fragmentTransaction.commit();
					break;
			}
		}
	};

	/**
	 * The pair's first value is the success flag; its second is the result list on success, or the
	 * error object passed to showErrorFromResponse on failure.
	 */
	public final Observer<Pair<Boolean, Object>> resultsObserver = new Observer<>() {
		@Override
		public void onChanged(Pair<Boolean, Object> pair) {
			if (pair != null) {
				LoadingDialogManager.getInstance().dismiss();
				if (pair.first) {
					var responseData = (List) pair.second;
					// After a first page with at least one result, a copy of the search location
					// with the exact-location flag cleared is posted to the main activity's
					// exploreLocation.
					if (viewModel.pageIndex == 1 && responseData.size() > 0) {
						var currentLocation = viewModel.copyLocation();
						currentLocation.setExactLocation(false);
						var mainActivity = getMainActivity();
						((MutableLiveData) mainActivity.exploreLocation).postValue(currentLocation);
					}
					// A pageIndex above 1 appends (CHUNKED) and anything else replaces (COMPLETE).
					// With pageIndex 3 and zero items, the empty state is skipped and the adapter
					// gets an empty chunk; with pageIndex 1 and zero items, the empty state is
					// shown.
					var loadType = viewModel.pageIndex > 1 ? BusinessLoadType.CHUNKED : BusinessLoadType.COMPLETE;
					int resultCount = responseData.size();
					var fragmentReference = SearchResultsFragment.this;
					if (resultCount <= 0 && loadType != BusinessLoadType.CHUNKED) {
						fragmentReference.resultsRecycler.setVisibility(View.GONE);
						fragmentReference.emptyStateContainer.setVisibility(View.VISIBLE);
						var locationName = fragmentReference.viewModel.copyLocation().toString();
						String filter = fragmentReference.viewModel.getFilter();
						String message;
						// The message names the filter only when getFilter returns a non-empty
						// string; otherwise it names just the location.
						if (filter != null && filter.length() > 0) {
							message = fragmentReference.getString(R.string.unsuccessful_search_by_filter, filter, locationName);
						} else {
							message = fragmentReference.getString(R.string.unsuccessful_search_by_location, locationName);
						}
						TextFormatter.INSTANCE.setHtmlText(fragmentReference.emptyMessageText, message);
					} else {
						fragmentReference.emptyStateContainer.setVisibility(View.GONE);
						fragmentReference.resultsRecycler.setVisibility(View.VISIBLE);
						var adapter = fragmentReference.resultsAdapter;
						adapter.updateData(loadType, responseData);
					}
					fragmentReference = SearchResultsFragment.this;
					// Resetting both flags lets the next scroll past the end trigger onLoadMore
					// again.
					fragmentReference.awaitingResults = true;
					fragmentReference.scrollListener.loading = false;
				} else {
					var fragmentReference = SearchResultsFragment.this;
					// The error is shown only while this fragment is visible; the paging state
					// below is reset either way.
					if (!fragmentReference.isHidden()) {
						LoadingDialogManager.getInstance().dismiss();
						String tag = TAG;
						getMainActivity().showErrorFromResponse(pair.second);
					}
					// The failed page is asked for again on the next scroll.
					if (fragmentReference.viewModel.pageIndex > 1) {
						// A failed first page leaves pageIndex at 1.
						fragmentReference.viewModel.pageIndex--;
					}
					fragmentReference.awaitingResults = true;
					fragmentReference.scrollListener.loading = false;
				}
			}
		}
	};

	// <editor-fold desc="Instantiation">

	/* ************************************************** */
	/* Instantiation					*/
	/* ************************************************** */
	@Override
	public void setArguments(Bundle args) {
		super.setArguments(args);
		// the new arguments are applied the next time the fragment is shown
		pendingRestore = true;
	}

	@Override
	public String getPageName() {
		return getString(R.string.telemetry_page_search_results);
	}

	// </editor-fold>
	
	// <editor-fold desc="Setup">

	/* ************************************************** */
	/* Setup							*/
	/* ************************************************** */
	@Override
	public void goBack() {
		// The removal is committed only when the explore fragment is found by its tag; otherwise
		// the transaction is dropped and this fragment stays.
		var fragmentManager = getParentFragmentManager();
		var fragmentTransaction = fragmentManager.beginTransaction();
		fragmentTransaction.remove(this);
		var tagAsExploreFragment = ExploreFragment.TAG;
		var exploreFragment = fragmentManager.findFragmentByTag(tagAsExploreFragment);
		if(exploreFragment != null) {
			fragmentTransaction.show(exploreFragment);
			fragmentTransaction.commit();
		}
	}

	public final MainActivity getMainActivity() {
		// Returns null while the fragment is detached, which is why restoreSearchArguments checks
		// the result before loading.
		return (MainActivity) getActivity();
	}
	
	public final void restoreSearchArguments() {
		// Both the list and the empty state are made invisible until resultsObserver decides which
		// to show. A page is requested only when search parameters are present, and that request
		// also re-arms awaitingResults.
		pendingRestore = false;
		var bundle = getArguments();
		if(bundle != null) {
			resultsRecycler.setVisibility(View.INVISIBLE);
			emptyStateContainer.setVisibility(View.INVISIBLE);
			if(bundle.containsKey(ARGUMENT_SEARCH_RESULTS_TITLE)) {
				titleText.setText(bundle.getString(ARGUMENT_SEARCH_RESULTS_TITLE));
			}
			if(bundle.containsKey(ARGUMENT_SEARCH_LOCATION)) {
				viewModel.location = bundle.getParcelable(ARGUMENT_SEARCH_LOCATION);
			}
			if(bundle.containsKey(ARGUMENT_SEARCH_PARAMETERS)) {
				// Throws when the key is present but holds null.
				var searchParameters =
						(Map<String, String>) Objects.requireNonNull(bundle.getSerializable(ARGUMENT_SEARCH_PARAMETERS));
				viewModel.setFilters(searchParameters);
				awaitingResults = true;
				var mainActivity = getMainActivity();
				if(mainActivity != null) {
					LoadingDialogManager.getInstance().show(mainActivity);
					viewModel.loadNextPage(mainActivity);
				}
			}
		}
	}

	// </editor-fold>
	
	// <editor-fold desc="Lifecycle">
	
	/* ************************************************** */
	/* Lifecycle						*/
	/* ************************************************** */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view model and the observer are scoped to the fragment rather than to its view, so
		// results keep arriving to the same observer across view recreation.
		viewModel = new ViewModelProvider(this).get(SearchViewModel.class);
		viewModel.resultsState.observe(this, resultsObserver);
		resultContract = ImageUtils.registerFragmentResult(this, new ActivityResultHandler(this));
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		var view = inflater.inflate(R.layout.fragment_search_results, container, false);

		var toolbar = (Toolbar) view.findViewById(R.id.search_results_toolbar);
		var backButton = toolbar.findViewById(R.id.button_back_search_results);
		backButton.setOnClickListener(headerClickListener);
		
		var mapSearchButton = (ImageView) view.findViewById(R.id.image_view_map_search);
		mapSearchButton.setOnClickListener(headerClickListener);
		
		dateFilterButton = view.findViewById(R.id.button_date_filter);
		timeFilterButton = view.findViewById(R.id.button_time_filter);
		filtersButton = view.findViewById(R.id.button_filters);
		
		// filter buttons
		dateFilterButton.setOnClickListener(filterClickListener);
		timeFilterButton.setOnClickListener(filterClickListener);
		filtersButton.setOnClickListener(filterClickListener);
		
		// results title text view
		titleText = view.findViewById(R.id.text_search_results_title);
		titleText.setOnClickListener(headerClickListener);
		
		var context = getContext();
		
		if(context != null) {
			// The adapter is created only when a context exists; the recycler is given whatever
			// resultsAdapter holds at that point.
			resultsAdapter = new BusinessListAdapter(context);
			resultsAdapter.listener = adapterListener;
		}
		
		// recycler view setup
		resultsRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_search_results);
		resultsRecycler.setHasFixedSize(true);
		resultsRecycler.setLayoutManager(layoutManager);
		// Drives paging through onLoadMore as the list nears its end.
		resultsRecycler.addOnScrollListener(scrollListener);
		resultsRecycler.setAdapter(resultsAdapter);
		
		// empty-state setup
		emptyStateContainer = view.findViewById(R.id.container_empty_search_results);
		emptyMessageText = (TextView) view.findViewById(R.id.text_empty_search_results);
		
		return view;
	}

	@Override
	public void onEvent() {

	}

	@Override
	public void onHiddenChanged(boolean hidden) {

		if (!hidden) {

			// A page view is recorded each time the fragment becomes visible.
			trackPageView();
		}

		if (!hidden) {

			// read the price range back from the additional parameters
			
			var searchParameters = viewModel.extraParams;

			if (searchParameters != null) {

				// Each extra-parameter key is parsed as a SmartSearchFilter, and only the
				// price-range keys are used: their values become the int bounds sent back to the
				// filter screen. A null value throws, and so does non-numeric text, through
				// Integer.parseInt.
				for (var keyParam : searchParameters.keySet()) {

					var filterWrapper = SmartSearchFilter.Companion.parse(keyParam);

					if(filterWrapper != null) {
						switch (filterWrapper) {
							case MIN_PRICE_RANGE_FILTER:
								var minRange = Objects.requireNonNull(searchParameters.get(keyParam));
								minPriceRange = Integer.parseInt(minRange);
								break;
							case MAX_PRICE_RANGE_FILTER:
								var maxRange = Objects.requireNonNull(searchParameters.get(keyParam));
								maxPriceRange = Integer.parseInt(maxRange);
								break;
						}
					}
				}
			}

			// New arguments rebuild the search. Otherwise only the title is refreshed, as "city,
			// state" from the view model's location, and only when the activity already holds an
			// explore location.
			if (pendingRestore) {
				restoreSearchArguments();
			} else {
				if (getMainActivity().exploreLocation.getValue() != null) {
					var location = viewModel.copyLocation();
					titleText.setText(String.format("%s, %s", location.getCity(), location.getState()));
				}
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// The first restore waits until the views exist, because restoreSearchArguments writes to
		// titleText and the recycler.
		restoreSearchArguments();
	}

	// </editor-fold>
	
}
