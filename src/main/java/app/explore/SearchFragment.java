/*
 * Lets the user type a search term and a location, lists recent searches (a left swipe deletes
 * one), and opens search results for a resolved location. performSearch runs in one of two modes.
 * If the location still needs resolving, it sends the location text to the API, and the reply
 * reaches locationObserver through viewModel; that observer lists several matches, accepts a
 * single one and calls performSearch again, or reports none. Otherwise it builds query parameters
 * and hands them to showSearchResults, which swaps this fragment for SearchResultsFragment. The
 * flags isSearchingLocation, isZipCodeSearch and useMyLocation, together with selectedLocation,
 * are shared state written by the listeners and observers and read by performSearch.
 */
package app.explore;

import app.viewmodel.coroutines.LocationResultViewModel;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.EditorActionDispatcher;
import app.api.ApiClient;
import app.database.PooledQuery;
import app.database2.SearchSuggestionDao;
import app.database2.SearchSuggestionsQuery;
import dispatch.CallbackDispatcher;
import app.dispatch.SearchSuggestionsHolder;
import app.peldevik.callbacks.BackgroundTask;
import app.utils.ReviewAndBookUtilsKt;
import app.common.ItemSpacingDecoration;
import loading.LoadingDialogManager;
import androidx.core.content.ContextCompat;

import com.app.schedulicity.R;
import com.app.peldevik.database.Database;
import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SearchSuggestionModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.controls.ClearableEditText;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import androidx.fragment.app.FragmentTransaction;

public class SearchFragment extends HiltOtherBaseFragment {

    public static final String TAG = SearchFragment.class.getName();

    public ClearableEditText searchEditText;
    public ClearableEditText searchLocationEditText;
    public TextView searchMessageText;
    public TextView emptySuggestionsText;
    public View suggestionsBottomLine;

    public SearchSuggestionsHolder suggestionAdapter;
    public RecyclerView suggestionsRecyclerView;

    public LocationResultViewModel viewModel;
    public ExploreLocationModel selectedLocation;

    /**
     * True while the typed location text has to be resolved by the lookup request before a search
     * can run. Typing in the location field sets it. Clearing that field, accepting a single match
     * or tapping use-my-location resets it.
     */
    public boolean isSearchingLocation;
    /**
     * Set when the location text contained five digits. While it is set, locationModelObserver
     * ignores activity locations, and performSearch sends the field text itself as the location.
     */
    public boolean isZipCodeSearch;
    /**
     * Set by tapping use-my-location, so that the next location from the activity starts a search
     * with coordinates. It is reset to false at the end of each search that reaches
     * showSearchResults.
     */
    public boolean useMyLocation;

    // Swipe left on a recent search to delete it
    private class SwipeCallback extends ItemTouchHelper.SimpleCallback {
        final LayoutInflater inflater;

        SwipeCallback(final LayoutInflater inflater) {

            // Drag directions of 0 turn off reordering, so only left swipes reach onSwiped.
            super(0, ItemTouchHelper.LEFT);

            this.inflater = inflater;
        }

        @Override
        public boolean onMove(
                @NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder,
                @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(
                @NonNull RecyclerView.ViewHolder viewHolder,
                int direction) {

            // The adapter position is captured on the main thread. The deletion then runs on a new
            // thread with the adapter, that position and a context.
            final int position = viewHolder.getAdapterPosition();

            if (direction == ItemTouchHelper.LEFT) {
                new Thread(new BackgroundTask(suggestionAdapter, position, inflater.getContext())).start();
            }
        }

        @Override
        public void onChildDraw(
                @NonNull Canvas canvas,
                @NonNull RecyclerView recyclerView,
                @NonNull RecyclerView.ViewHolder viewHolder,
                float dX,
                float dY,
                int actionState,
                boolean isCurrentlyActive) {

            if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                final View itemView = viewHolder.itemView;
                // One third of the row height serves as both the icon size and its margin. For a
                // 90px row this gives 30: the icon spans right-60 to right-30 horizontally and
                // top+30 to bottom-30 vertically, a 30×30 square set one icon width in from the
                // right edge.
                final float height = ((float) itemView.getBottom() - itemView.getTop()) / 3f;

                // A negative dX means a leftward swipe, so the red area grows from the right edge
                // by |dX|, the width the row has uncovered.
                if (dX < 0f) {

                    final Paint paint = new Paint();
                    paint.setColor(ContextCompat.getColor(inflater.getContext(), R.color.error_color));

                    final RectF red_bg = new RectF(
                            itemView.getRight() + dX,
                            itemView.getTop(),
                            itemView.getRight(),
                            itemView.getBottom());

                    canvas.drawRect(red_bg, paint);

                    final Bitmap trash_icon = BitmapFactory.decodeResource(
                            getResources(),
                            R.mipmap.ic_delete_white);

                    final RectF icon_destination = new RectF(
                            itemView.getRight() - 2f * height,
                            itemView.getTop() + height,
                            itemView.getRight() - height,
                            itemView.getBottom() - height);

                    // A null source rect draws the whole bitmap scaled into icon_destination.
                    canvas.drawBitmap(trash_icon, null, icon_destination, paint);
                }
            }

            // The super call moves the item view by dX. The background and icon are drawn first,
            // so they end up beneath the sliding row.
            super.onChildDraw(
                    canvas,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive);
        }
    }

    /**
     * Receives the location lookup result. The first element is the success flag; the second is
     * either a list of SearchSuggestionModel or an error payload for the activity to display.
     */
    public final Observer<Pair<Boolean, Object>> locationObserver = resultPair -> {

        if (resultPair != null) {

            final boolean success = resultPair.first;
            final Object result = resultPair.second;

            if (success) {

                LoadingDialogManager.getInstance().dismiss();

                ExploreLocationModel exploreLocation;
                final List<SearchSuggestionModel> locations =
                        (List<SearchSuggestionModel>) result;

                // Several matches: the recent-search list is replaced by the candidate locations
                // so the user can pick one.
                if (locations.size() > 1) {

                    searchMessageText.setText(R.string.select_location);
                    emptySuggestionsText.setVisibility(View.GONE);
                    searchMessageText.setVisibility(View.VISIBLE);
                    suggestionsRecyclerView.setVisibility(View.VISIBLE);
                    suggestionsBottomLine.setVisibility(View.VISIBLE);
                    suggestionAdapter.suggestions.clear();
                    suggestionAdapter.suggestions.addAll(locations);
                    suggestionAdapter.notifyDataSetChanged();
                } else if (locations.size() == 1) {

                    // Exactly one match is accepted directly. If its city or state is empty, the
                    // location is rebuilt by geocoding its coordinates, because performSearch
                    // formats "city, state" from selectedLocation.
                    exploreLocation = locations.get(0).getLocation();

                    if (TextUtils.isEmpty(exploreLocation.getCity()) ||
                            TextUtils.isEmpty(exploreLocation.getState())) {

                        final Location location = new Location("location_search");
                        location.setLatitude(exploreLocation.getLatitude());
                        location.setLongitude(exploreLocation.getLongitude());
                        selectedLocation = ReviewAndBookUtilsKt.geocodeLocation(getContext(), location);
                    } else {
                        selectedLocation = exploreLocation;
                    }

                    // Clearing the flag first makes performSearch take the search branch instead
                    // of starting another lookup.
                    isSearchingLocation = false;
                    performSearch();
                } else {

                    // Zero matches: the list is hidden and a no-locations message takes its place.
                    suggestionsBottomLine.setVisibility(View.GONE);
                    suggestionsRecyclerView.setVisibility(View.GONE);
                    searchMessageText.setVisibility(View.INVISIBLE);
                    emptySuggestionsText.setText(R.string.no_locations_found);
                    emptySuggestionsText.setVisibility(View.VISIBLE);
                }
            } else

                getMainActivity().showErrorFromResponse(result);
        }
    };

    public final SearchSuggestionsHolder.SuggestionAdapterListener
            suggestionActionListener = new SearchSuggestionsHolder.SuggestionAdapterListener() {
    };

    public final ClearableEditText.ActionListener
            clearableActionListener = new ClearableEditText.ActionListener() {

        @Override
        public void onTextAdded(int viewId) {

            // Only typing into the location field marks the location for lookup. Typing in the
            // term field leaves every flag unchanged.
            if (viewId == R.id.searchLocationEditText) {
                isSearchingLocation = true;
            }
        }

        @Override
        public void onClearPressed(int viewId) {

            // Clearing the location field cancels the pending lookup. Clearing the term field puts
            // focus back on it.
            if (viewId == R.id.searchLocationEditText) {
                isSearchingLocation = false;
            } else
                searchEditText.requestFocus();
        }
    };

    /**
     * A null list leaves the adapter's contents as they were, but the empty or non-empty layout is
     * still recomputed from the current item count.
     */
    public final Observer<List<SearchSuggestionModel>> recentSearchesObserver = suggestions -> {

        if (suggestions != null) {
            suggestionAdapter.suggestions.clear();
            suggestionAdapter.suggestions.addAll(suggestions);
            suggestionAdapter.notifyDataSetChanged();
        }

        if (suggestionAdapter.getItemCount() == 0) {

            searchMessageText.setVisibility(View.INVISIBLE);
            suggestionsBottomLine.setVisibility(View.GONE);
            emptySuggestionsText.setVisibility(View.VISIBLE);
            emptySuggestionsText.setText(R.string.you_have_no_recent_searches);
        } else {

            emptySuggestionsText.setVisibility(View.GONE);
            suggestionsBottomLine.setVisibility(View.VISIBLE);
            suggestionsRecyclerView.setVisibility(View.VISIBLE);
            searchMessageText.setVisibility(View.VISIBLE);
            searchMessageText.setText(R.string.recent_searches);
        }
    };

    public final Observer<ExploreLocationModel> locationModelObserver = locationModel -> {

        // An activity location replaces the selection only when the user is neither typing a
        // location nor using a zip code, so it cannot overwrite manual input.
        if (locationModel != null && !isSearchingLocation && !isZipCodeSearch) {

            selectedLocation = locationModel;
            searchLocationEditText.setText(String.format(
                    "%s, %s",
                    locationModel.getCity(),
                    locationModel.getState()));

            // After use-my-location was tapped, the arriving location is marked exact and searched
            // at once, but only while this fragment is visible.
            if (useMyLocation && !isHidden()) {
                selectedLocation.setExactLocation(true);
                performSearch();
            }
        }
    };

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @SuppressLint("NonConstantResourceId")
        @Override
        public void onClick(View view) {

            final Context context = getContext();

            if (context != null) {
                // Each click is tracked when a context is available, before it is dispatched by
                // view id.
                trackClick(context, getPageName(), view);
            }

            switch (view.getId()) {

                case R.id.image_button_cancel:

                    hideKeyboard();
                    goBack();

                    break;
                case R.id.view_use_my_location:

                    hideKeyboard();

                    // Clearing the other two flags and setting this one makes the next location
                    // emitted by the activity run a search through locationModelObserver.
                    useMyLocation = true;
                    isSearchingLocation = false;
                    isZipCodeSearch = false;

                    LoadingDialogManager.getInstance().show(getMainActivity());
                    getMainActivity().requestLocation(false);

                    break;
            }
        }
    };

    public final TextView.OnEditorActionListener editorActionListener =
            new EditorActionDispatcher(this);

    @Override
    public String getPageName() {
        return getString(R.string.telemetry_page_search);
    }

    @Override
    public void goBack() {

        final androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
        final Fragment exploreFragment =
                fragmentManager.findFragmentByTag(ExploreFragment.TAG);
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // The transaction is committed only when a fragment tagged ExploreFragment.TAG is found.
        // Without one, the removal is never committed and this fragment stays.
        transaction.remove(this);

        if (exploreFragment != null) {

            transaction.show(exploreFragment);
            transaction.commit();
        }
    }

    @Override
    public void onEvent() {
    }

    /**
     * Both callers and the editor action reach this method. Lookup mode runs when the location is
     * being edited or nothing has been selected yet; search mode runs otherwise.
     */
    public final void performSearch() {

        final Context context = getContext();

        if (context != null) {
            trackEvent(context, getPageName(), getString(R.string.telemetry_action_search_explore_search));
        }

        hideKeyboard();

        if (isSearchingLocation || selectedLocation == null) {

            isSearchingLocation = true;
            isZipCodeSearch = false;

            LoadingDialogManager.getInstance().show(getMainActivity());

            final Editable editable = searchLocationEditText.getText();
            // Throws NullPointerException if the field has no Editable. The same holds in the
            // later requireNonNull checks.
            Objects.requireNonNull(editable);

            String location = editable.toString();

            // A five digit zip code anywhere in the text replaces the whole location
            if (Pattern.matches(".*(\\d{5}).*", location)) {

                // Pattern.matches must match the whole string, hence the surrounding .*. For "Apt
                // 12345 Main" the location becomes "12345". For "123456" the greedy leading .*
                // keeps "1", so the result is "23456".
                isZipCodeSearch = true;

                location = location.replaceAll(".*(\\d{5}).*", "$1");

                searchLocationEditText.setText(location);
            }

            // Uri.encode leaves '.' unescaped, so it is replaced with %2e by hand. For example,
            // "St. Louis" becomes "St%2e%20Louis". The dispatcher receives the viewModel whose
            // resultLiveData locationObserver watches.
            final String url = MessageFormat.format(
                    "public/location?location={0}",
                    Uri.encode(location).replace(".", "%2e"));
            ApiClient.getInstance().get(url, new HashMap<>(), new CallbackDispatcher(viewModel));
            suggestionsRecyclerView.requestFocus();
        } else {

            final String query;
            // A null text counts as an empty search term.
            if (searchEditText.getText() == null) {
                query = "";
            } else
                query = searchEditText.getText().toString();

            final HashMap<String, String> queryParams = new HashMap<>();
            queryParams.put("filter", query);

            // Forms the display location from selectedLocation, for example "Austin, TX".
            final String locationString = String.format(
                    "%s, %s",
                    selectedLocation.getCity(),
                    selectedLocation.getState()
            );

            String queryTitle;

            if (useMyLocation) {

                if (TextUtils.isEmpty(query))
                    queryTitle = String.format(getString(R.string.format_search_my_location), locationString);
                else
                    queryTitle = String.format(getString(R.string.format_search_in_my_location), query, locationString);

                // Locale.US keeps '.' as the decimal separator whatever the device locale is. %f
                // gives six decimals, for example "30.267153,-97.743061".
                queryParams.put("location", String.format(
                        Locale.US,
                        "%f,%f",
                        selectedLocation.getLatitude(),
                        selectedLocation.getLongitude()));

                searchLocationEditText.setText(locationString);

            } else {

                // The field already holds only the five digits, because the lookup branch rewrote
                // it.
                if (isZipCodeSearch) {

                    final Editable editable = searchLocationEditText.getText();
                    Objects.requireNonNull(editable);

                    final String zip = editable.toString();
                    queryParams.put("location", zip);

                    queryTitle = String.format(getString(R.string.format_search_in_location), query, zip);
                } else {

                    queryTitle = String.format(getString(R.string.format_search_in_location), query, locationString);
                    queryParams.put("location", locationString);
                    searchLocationEditText.setText(locationString);
                }

            }

            // With no search term and no device location, the title is just the location, either
            // the zip or "city, state". The use-my-location title was already set above.
            if (TextUtils.isEmpty(query) && !useMyLocation) {

                if (isZipCodeSearch) {

                    final Editable editable = searchLocationEditText.getText();
                    Objects.requireNonNull(editable);

                    queryTitle = editable.toString();
                } else

                    queryTitle = locationString;
            }

            showSearchResults(queryTitle, queryParams);

            // Reset so that later activity location updates do not trigger searches on their own.
            useMyLocation = false;
        }
    }

    public final void focusSearchField() {

        searchLocationEditText.requestFocus();

        final Editable text = searchLocationEditText.getText();
        Objects.requireNonNull(text);

        // Puts the cursor after the existing location text before the soft keyboard is toggled.
        searchLocationEditText.setSelection(text.length());

        final InputMethodManager inputMethodManager = (InputMethodManager)
                getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }

    public final MainActivity getMainActivity() {
        // Assumes the host activity is MainActivity. getActivity returns null while the fragment
        // is detached.
        return (MainActivity) getActivity();
    }

    public final void showSearchResults(
            final String queryTitle,
            final HashMap<String, String> queryParams) {

        final androidx.fragment.app.FragmentManager fragmentManager = getParentFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        // This fragment is hidden, not removed, so it keeps its state for when it is shown again.
        transaction.hide(this);

        Fragment fragment = fragmentManager.findFragmentByTag(SearchResultsFragment.TAG);

        // An existing results fragment is reused only if it is still added. Otherwise a new one
        // goes into the container. Arguments are set in both cases.
        if (fragment == null || !fragment.isAdded()) {

            fragment = new SearchResultsFragment();

            transaction.add(R.id.fragment_smart_search_container,
                    fragment, SearchResultsFragment.TAG);
        } else
            transaction.show(fragment);

        final Bundle bundle = new Bundle();
        bundle.putString("ARGUMENT_SEARCH_RESULTS_TITLE", queryTitle);
        bundle.putSerializable("ARGUMENT_SEARCH_PARAMETERS", queryParams);

        // Copy the location through a parcel so the results get their own instance
        final Parcel parcel = Parcel.obtain();
        // The parcel is rewound before it is read back. Without that, the constructor would read
        // from the end of the data.
        selectedLocation.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        final ExploreLocationModel locationModel = new ExploreLocationModel(parcel);
        parcel.recycle();
        // Clearing the exact flag only after the copy means the results fragment keeps the value
        // it had at search time, while this fragment's selection starts fresh.
        selectedLocation.setExactLocation(false);

        bundle.putParcelable("ARGUMENT_SEARCH_LOCATION", locationModel);

        fragment.setArguments(bundle);

        transaction.commit();
    }

    public final void hideKeyboard() {

        final InputMethodManager inputMethodManager = (InputMethodManager)
                getMainActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        final View view = getView();

        if (view != null) {
            // Does nothing when the fragment has no view yet.
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so its results go only to this fragment's
        // locationObserver.
        viewModel = new ViewModelProvider(this).get(LocationResultViewModel.class);
        viewModel.resultLiveData.observe(this, locationObserver);

        final MainActivity mainActivity = getMainActivity();
        final SearchSuggestionDao dao = (SearchSuggestionDao) Database.getInstance(mainActivity).searchSuggestionDao();
        // Rows come newest first. Through the table name passed to createLiveData, the query runs
        // again whenever search_suggestions changes, such as after a swipe deletion, and each new
        // list goes to recentSearchesObserver.
        final PooledQuery query = PooledQuery.acquire("SELECT * FROM search_suggestions ORDER BY created_on DESC", 0);
        dao.database.getInvalidationTracker().createLiveData(
                new String[]{"search_suggestions"},
                false,
                new SearchSuggestionsQuery(dao, query)).observe(this, recentSearchesObserver);

        // The activity's current location feeds locationModelObserver, which fills the location
        // field and drives use-my-location searches.
        mainActivity.exploreLocation.observe(this, locationModelObserver);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        final Context context = inflater.getContext();

        View view = inflater.inflate(R.layout.fragment_search, container, false);

        final ImageView cancelImage = view.findViewById(R.id.image_button_cancel);

        cancelImage.setColorFilter(
                ContextCompat.getColor(context, R.color.white),
                PorterDuff.Mode.SRC_ATOP);

        cancelImage.setOnClickListener(clickListener);

        searchMessageText = view.findViewById(R.id.text_search_message);
        emptySuggestionsText = view.findViewById(R.id.text_search_empty_suggestions);
        suggestionsBottomLine = view.findViewById(R.id.search_suggestions_bottom_line);

        suggestionAdapter = new SearchSuggestionsHolder(inflater);
        suggestionAdapter.listener = suggestionActionListener;

        final RecyclerView recyclerView = view.findViewById(R.id.recycler_view_search_suggestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Index -1 appends the decoration after any existing ones.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(context), -1);
        recyclerView.setAdapter(suggestionAdapter);

        suggestionsRecyclerView = recyclerView;

        new ItemTouchHelper(new SwipeCallback(inflater)).attachToRecyclerView(recyclerView);

        final int colorId = ContextCompat.getColor(context, R.color.dark_color);

        final Drawable iconSearch = context.getDrawable(android.R.drawable.ic_menu_search);
        // The same clear drawable, tinted once, is shared by both text fields.
        final Drawable close = context.getDrawable(R.mipmap.text_field_clear_btn);

        if (close != null) {
            close.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        }

        ClearableEditText editText = view.findViewById(R.id.searchEditText);

        editText.setCompoundDrawablesWithIntrinsicBounds(iconSearch, null, close, null);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The clear icon starts hidden, and ClearableEditText reports additions and clears through
        // clearableActionListener.
        editText.setClearIconVisible(false);
        editText.setOnEditorActionListener(editorActionListener);
        editText.setActionListener(clearableActionListener);

        searchEditText = editText;

        final Drawable pin = context.getDrawable(R.mipmap.location_pin_icon);

        if (pin != null) {
            pin.setColorFilter(colorId, PorterDuff.Mode.SRC_ATOP);
        }

        editText = view.findViewById(R.id.searchLocationEditText);

        editText.setCompoundDrawablesWithIntrinsicBounds(pin, null, close, null);
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setClearIconVisible(false);
        editText.setOnEditorActionListener(editorActionListener);
        editText.setActionListener(clearableActionListener);

        searchLocationEditText = editText;

        final View useMyLocationView = view.findViewById(R.id.view_use_my_location);
        final View useMyLocationSeparator = view.findViewById(R.id.separator_use_my_location);
        // The use-my-location row is offered only if fine location permission is already granted
        // when the view is created. Otherwise the row and its separator are removed from the
        // layout.
        final int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            useMyLocationView.setOnClickListener(clickListener);
        } else {

            useMyLocationView.setVisibility(View.GONE);
            useMyLocationSeparator.setVisibility(View.GONE);
        }

        // Focuses the location field and raises the keyboard as soon as the view is built.
        focusSearchField();

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Each time the fragment becomes visible again, such as after showSearchResults had hidden
        // it, the page view is tracked and the location field is refocused.
        if (!hidden) {
            trackPageView();
        }

        if (!hidden) {
            focusSearchField();
        }
    }
}
