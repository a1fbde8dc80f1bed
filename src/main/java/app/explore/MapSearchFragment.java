/*
 * Shows search results as map markers paired with a horizontal, snapping list of business cards.
 * onCreate subscribes resultsObserver to the activity-scoped SearchViewModel, and onViewCreated
 * requests the map asynchronously. When the map is ready, mapReadyCallback configures it, centers
 * it on the activity's explore location and starts a search at that point. Results land in
 * businesses, and updateMarkers rebuilds one marker per business, tagged with its list index. That
 * shared index links the two views: scrolling the list highlights the matching marker and pans to
 * it, while tapping a marker scrolls the list.
 */
package app.explore;

import androidx.fragment.app.FragmentActivity;
import app.dispatch.BusinessGridAdapter;
import dispatch.CallbackDispatcher;
import androidx.core.content.ContextCompat;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import loading.LoadingDialogManager;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.CameraUpdateFactory;
import app.ui.callbacks.ClickDispatcher;
import app.utils.ReviewAndBookUtilsKt;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import app.viewmodel.coroutines.SearchViewModel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.peldevik.model.smart_search.SchedulableBusinessModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.controls.DebouncedSearchControl;
import com.app.schedulicity.ui.controls.TouchableMapFragment;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.RuntimeRemoteException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearSnapHelper;

public class MapSearchFragment extends HiltDerivedFragment {

    public static final String TAG = MapSearchFragment.class.getName();

    /**
     * Zoom used when panning to a highlighted marker; the first camera move in mapReadyCallback
     * uses zoom 12 instead.
     */
    public static final float ZOOM_LEVEL = 15f;

    // Keys for the arguments bundle.
    public static final String ARGUMENT_MAP_SEARCH_TITLE = "ARGUMENT_MAP_SEARCH_TITLE";

    /**
     * Current results in list order; while the map exists, marker i in markers and adapter item i
     * both stand for business i.
     */
    public final List<SchedulableBusinessModel> businesses = new ArrayList<>();
    /**
     * Filled only by updateMarkers, each marker tagged with its index into businesses; it stays
     * empty while googleMap is null.
     */
    public final List<Marker> markers = new ArrayList<>();
    /**
     * Obtained from the activity's ViewModelProvider in onCreate, so the instance is shared with
     * other fragments of the same activity.
     */
    public SearchViewModel viewModel;
    /**
     * Set in mapReadyCallback and null until then, which updateMarkers and searchAtCameraLocation
     * check before touching the map.
     */
    public GoogleMap googleMap;
    /**
     * Child map fragment found in onViewCreated; it is also handed to DebouncedSearchControl once
     * the map is ready.
     */
    public TouchableMapFragment mapFragment;

    // Views.
    public TextView titleView;
    public TextView emptyView;
    public RecyclerView recyclerView;

    public LinearLayoutManager layoutManager;
    public BusinessGridAdapter adapter;

    /**
     * One listener shared by the back button, the title view and the map search button.
     */
    @SuppressLint("NonConstantResourceId")
    public final View.OnClickListener clickListener = new ClickDispatcher(this);

    /**
     * Casts the host activity, so the fragment must be hosted by a MainActivity; the cast yields
     * null when the fragment is detached.
     */
    public static MainActivity getMainActivity (MapSearchFragment MapSearchFragment) {
        return (MainActivity) MapSearchFragment.getActivity();
    }

    /**
     * On every scroll step, marks the marker of the first fully visible card as active and resets
     * every other marker.
     */
    public final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled (RecyclerView recyclerView, int dx, int dy) {
                    // Yields RecyclerView.NO_POSITION (-1) when no card is fully visible;
                    // highlightMarker ignores -1, and since no index equals -1 the loop resets all
                    // markers.
                    int position = layoutManager.findFirstCompletelyVisibleItemPosition();

                    highlightMarker(position, true);

                    for (int index = 0; index < markers.size(); index++) {
                        if (index != position) {
                            highlightMarker(index, false);
                        }
                    }
                }

                /**
                 * Noop.
                 *
                 * @param recyclerView Recycler view that has been scrolled.
                 * @param newState     New scroll state.
                 */
                @Override
                public void onScrollStateChanged (
                        RecyclerView recyclerView,
                        int newState) {
                }
            };

    /**
     * Scrolls the list to the tapped marker's card using the index stored in its tag; returning
     * false leaves the map's default marker click handling in place.
     */
    public final GoogleMap.OnMarkerClickListener markerClickListener = marker -> {
        Object position = null;

            position = marker.getTag();


        // Markers without a tag are skipped; updateMarkers tags every marker it adds.
        if (position != null) {
            Object tag;

                tag = marker.getTag();

            recyclerView.smoothScrollToPosition((Integer) tag);
        }

        return false;
    };

    /**
     * Configures the map and moves it to the location upon completing the asynchronous initialization.
     */
    public OnMapReadyCallback mapReadyCallback = new OnMapReadyCallback() {
        /**
         * Configures the map and moves it to the location upon completing the asynchronous initialization.
         *
         * @param googleMap Reference to the Google Map that is ready for use.
         */
        @Override
        public void onMapReady (GoogleMap googleMap) {
            // Stored first, because updateMarkers, highlightMarker and searchAtCameraLocation all
            // read this field.
            MapSearchFragment.this.googleMap = googleMap;

            // Hides the toolbar, location button, compass and zoom controls, while keeping all
            // gestures enabled.
            UiSettings settings = googleMap.getUiSettings();

            Objects.requireNonNull(settings);

                settings.setMapToolbarEnabled(false);

            settings = MapSearchFragment.this.googleMap.getUiSettings();

            Objects.requireNonNull(settings);

                settings.setMyLocationButtonEnabled(false);

            settings = MapSearchFragment.this.googleMap.getUiSettings();

            Objects.requireNonNull(settings);

                settings.setCompassEnabled(false);

            settings = MapSearchFragment.this.googleMap.getUiSettings();

            Objects.requireNonNull(settings);

                settings.setZoomControlsEnabled(false);

            settings = MapSearchFragment.this.googleMap.getUiSettings();

            Objects.requireNonNull(settings);

                settings.setAllGesturesEnabled(true);

            MapSearchFragment.this.googleMap.setOnMarkerClickListener(markerClickListener);

            new DebouncedSearchControl(
                    MapSearchFragment.this.googleMap,
                    MapSearchFragment.this.mapFragment,
                    getActivity()) {
                @Override
                public void onMapTouchStarted () {

                }

                @Override
                public void onMapTouchEnded () {

                }

                @Override
                public void onCameraMoveStarted () {

                }

                @Override
                public void onCameraIdle () {

                }
            };

            // With a known explore location, the camera jumps there at zoom 12 and a search runs
            // at the new camera target; without one, the current results are drawn straight away.
            ExploreLocationModel exploreLocation =
                    getMainActivity(MapSearchFragment.this).exploreLocation.getValue();

            if (exploreLocation != null) {
                LatLng latLng = new LatLng(exploreLocation.getLatitude(), exploreLocation.getLongitude());

                GoogleMap map = MapSearchFragment.this.googleMap;
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 12.0f);

                Objects.requireNonNull(map);

                    map.moveCamera(cameraUpdate);

                searchAtCameraLocation();
            } else {
                updateMarkers();
            }
        }
    };

    /**
     * Listener for click events from the internal recycler view.
     */
    public final BusinessGridAdapter.BusinessGridListener markerAdapterListener =
            new CallbackDispatcher(this);

    /**
     * Receives search outcomes as (success, payload) pairs: on success the payload is the business
     * list, otherwise it is passed to the activity's error display.
     */
    public final Observer<Pair<Boolean, Object>> resultsObserver = new Observer<Pair<Boolean, Object>>() {
        @Override
        public void onChanged (Pair<Boolean, Object> state) {
            if (state != null) {
                // Dismisses the loading dialog shown by searchAtCameraLocation for every non-null
                // outcome, success or failure.
                LoadingDialogManager.getInstance().dismiss();

                // Only an attached, visible fragment redraws markers or shows errors; a hidden one
                // redraws later in onHiddenChanged.
                boolean added = isAdded() && !isHidden();

                if (state.first) {
                    businesses.clear();
                    // A success payload must be a List<SchedulableBusinessModel>; this cast is
                    // unchecked.
                    businesses.addAll((List<SchedulableBusinessModel>) state.second);

                    // When there are results, a copy of the view model's location marked as not
                    // exact is posted to the activity's exploreLocation LiveData, which delivers
                    // it on the main thread later.
                    if (businesses.size() > 0) {
                        ExploreLocationModel exploreLocation = viewModel.copyLocation();

                        exploreLocation.setExactLocation(false);

                        ((MutableLiveData<ExploreLocationModel>) getMainActivity(MapSearchFragment.this).exploreLocation)
                                .postValue(exploreLocation);
                    }

                    if (googleMap != null && added) {
                        updateMarkers();
                    }
                } else if (added) {
                    getMainActivity(MapSearchFragment.this).showErrorFromResponse(state.second);
                }
            }
        }
    };

    @Override
    public String getPageName () {
        return getString(R.string.telemetry_page_map_search);
    }

    /**
     * Returns to the results list by hiding this fragment and showing the fragment tagged
     * SearchResultsFragment.TAG in the same manager; when that fragment is absent nothing happens.
     */
    @Override
    public void goBack() {
        FragmentManager manager = getParentFragmentManager();
        Fragment fragment = manager.findFragmentByTag(SearchResultsFragment.TAG);

        if (fragment != null) {
            FragmentTransaction transaction = manager.beginTransaction();

            transaction.hide(this);
            transaction.show(fragment);
            transaction.commit();
        }
    }

    @Override
    public void onEvent () {

    }

    /**
     * Rebuilds the markers and the card list from businesses. It needs the views from
     * onCreateView. GoogleMap.clear removes every marker, so the markers list is emptied too,
     * keeping indices aligned. With results, each business gets an inactive marker, the adapter is
     * refilled, the list scrolls to the start and marker 0 is highlighted; with none, the list is
     * hidden behind the empty view.
     */
    public void updateMarkers () {
        if (googleMap != null) {
                googleMap.clear();
        }

        markers.clear();

        if (businesses.size() > 0) {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            // For three businesses, the markers get tags 0, 1 and 2 in list order, so tapping the
            // marker tagged 2 scrolls to card 2.
            for (int index = 0; index < businesses.size(); index++) {
                BusinessModel business = businesses.get(index).getBusiness();
                double latitude = business.getLatitude();
                double longitude = business.getLongitude();

                if (googleMap != null) {
                    LatLng latLng = new LatLng(latitude, longitude);
                    BitmapDescriptor descriptor = createMarkerIcon(false);

                    MarkerOptions marker = new MarkerOptions();

                    marker.position(latLng);

                    marker.icon(descriptor);

                    Marker gmsMarker = googleMap.addMarker(marker);

                    Objects.requireNonNull(gmsMarker);

                        // This tag links the marker back to its list position and is what
                        // markerClickListener reads.
                        gmsMarker.setTag((Integer) index);

                    markers.add(gmsMarker);
                }
            }

            // The adapter's items are replaced wholesale and followed by a full refresh.
            adapter.items.clear();
            adapter.items.addAll(businesses);
            adapter.notifyDataSetChanged();
            recyclerView.smoothScrollToPosition(0);
            // Sets marker 0 active and pans to it at ZOOM_LEVEL; with no markers, for example
            // while the map is null, it does nothing.
            highlightMarker(0, true);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tints the place drawable with the error color when active and the key color otherwise, draws
     * it onto a bitmap of its intrinsic size and wraps that bitmap as a map icon. Returns null
     * when the fragment has no context.
     */
    public final BitmapDescriptor createMarkerIcon (boolean active) {
        Context context = getContext();

        if (context != null) {
            Drawable icon = context.getDrawable(R.mipmap.ic_place_black_24dp);

            ((Drawable) Objects.requireNonNull(icon)).setColorFilter(
                    ContextCompat.getColor(context, active ? R.color.error_color : R.color.key_color),
                    PorterDuff.Mode.SRC_ATOP);

            Bitmap myBitmap;
            Canvas myCanvas = new Canvas();

            // ARGB_8888 keeps the transparent areas around the pin shape.
            myBitmap = Bitmap.createBitmap(
                    icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);

            myCanvas.setBitmap(myBitmap);

            // A drawable paints inside its bounds, which default to an empty rectangle, so they
            // must be set before draw.
            icon.setBounds(
                    0,
                    0,
                    icon.getIntrinsicWidth(),
                    icon.getIntrinsicHeight());

            icon.draw(myCanvas);

                // MapsInitializer must have run before any icon is created (onViewCreated runs it).
                return BitmapDescriptorFactory.fromBitmap(myBitmap);
        }

        return null;
    }

    /**
     * Reverse geocodes the camera center. On success it shows the loading dialog, titles the
     * screen "City, State" and asks the view model to load results filtered by that point; those
     * results arrive through resultsObserver. When geocoding returns null, the results are cleared
     * and the empty view is shown.
     */
    public final void searchAtCameraLocation () {
        if (googleMap != null) {
            LatLng center = googleMap.getCameraPosition().target;
            // The provider name only labels this Location object.
            Location location = new Location("google_maps");

            location.setLatitude(center.latitude);
            location.setLongitude(center.longitude);

            ExploreLocationModel exploreLocation =
                    ReviewAndBookUtilsKt.geocodeLocation(getContext(), location);

            if (exploreLocation != null) {
                FragmentActivity activity = getActivity();

                if (activity != null) {
                    LoadingDialogManager.getInstance().show(activity);

                    String title = String.format(
                            "%s, %s",
                            exploreLocation.getCity(),
                            exploreLocation.getState());

                    titleView.setText(title);

                    HashMap<String, String> filters = new HashMap<>();

                    // Locale.US keeps a period as the decimal mark, and %f prints six decimals, so
                    // 40.7128 and -74.006 become "40.712800,-74.006000".
                    filters.put(
                            "location",
                            String.format(
                                    Locale.US,
                                    "%f,%f",
                                    location.getLatitude(),
                                    location.getLongitude()));

                    // Filters and location are placed on the shared view model before the page
                    // load starts.
                    viewModel.setFilters(filters);
                    viewModel.location = exploreLocation;
                    viewModel.loadNextPage(activity);
                }
            } else {
                businesses.clear();
                updateMarkers();
            }
        }
    }

    /**
     * The subscription uses the fragment as lifecycle owner. Results therefore arrive only while
     * the fragment is at least started, and the subscription ends on destroy. With no attached
     * activity the subscription is skipped and viewModel stays null.
     */
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentActivity activity = getActivity();

        if (activity != null) {
            viewModel = new ViewModelProvider(activity).get(SearchViewModel.class);
            viewModel.resultsState.observe(this, resultsObserver);
        }
    }

    /**
     * Positions outside the markers list, including -1 from the scroll listener, are ignored. Each
     * call builds a fresh bitmap icon, and an active call also animates the camera to the marker
     * at ZOOM_LEVEL, so the last active call decides where the map ends up.
     */
    public final void highlightMarker (int position, boolean active) {
        if (position >= 0 && position < markers.size()) {
            Marker marker = markers.get(position);

            BitmapDescriptor descriptor = createMarkerIcon(active);

            Objects.requireNonNull(marker);

                if (descriptor == null) {
                    marker.setIcon(null);
                } else {
                    marker.setIcon(descriptor);
                }

            if (active) {
                LatLng latLng;

                    latLng = marker.getPosition();

                // Markers exist only after the map has been stored, so googleMap is set whenever
                // this point is reached.
                Objects.requireNonNull(googleMap);

                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL));
            }
        }
    }

    /**
     * Inflates the layout, wires the shared click listener and builds the horizontal card list.
     * Its LinearSnapHelper settles one card into place, and the card that ends up fully visible
     * drives marker highlighting through scrollListener.
     */
    @Override
    public View onCreateView (
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_map_search,
                container,
                false);

        view
                .findViewById(R.id.button_back_search_results)
                .setOnClickListener(clickListener);

        titleView = view.findViewById(R.id.text_map_search_title);
        titleView.setOnClickListener(clickListener);

        emptyView = view.findViewById(R.id.text_empty_map_search_results);
        Context context = getContext();

        if (context != null) {
            adapter = new BusinessGridAdapter(context);
        }

        adapter.listener = markerAdapterListener;
        layoutManager = new LinearLayoutManager(
                inflater.getContext(),
                RecyclerView.HORIZONTAL,
                false);

        recyclerView = view.findViewById(R.id.recycler_view_map_search_results);
        // Declares that the list's own size does not depend on its content, so adapter changes
        // need not trigger a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollbarFadingEnabled(true);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

        LinearSnapHelper helper =
                new LinearSnapHelper();

        helper.attachToRecyclerView(recyclerView);

        Button mapSearchButton = view.findViewById(R.id.button_map_search);

        mapSearchButton.setOnClickListener(clickListener);

        return view;
    }

    /**
     * Only the transition to shown matters: it records a page view, reapplies the title argument
     * and redraws markers from the latest results, which resultsObserver skips while the fragment
     * is hidden.
     */
    @Override
    public void onHiddenChanged (boolean hidden) {
        if (!hidden) {
            trackPageView();
        }

        if (!hidden) {
            applyTitleArgument();
            updateMarkers();
        }
    }

    /**
     * Applies the title passed as an argument.
     */
    public final void applyTitleArgument () {
        Bundle arguments = getArguments();

        // When no title argument is present, the current title, such as one set by
        // searchAtCameraLocation, is kept.
        if (arguments != null && arguments.getString(ARGUMENT_MAP_SEARCH_TITLE) != null) {
            titleView.setText(getArguments().getString(ARGUMENT_MAP_SEARCH_TITLE));
        }
    }

    /**
     * Finds the child TouchableMapFragment and starts loading the map asynchronously. Without that
     * fragment, googleMap stays null and only the title is applied.
     */
    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        mapFragment = (TouchableMapFragment) getChildFragmentManager().findFragmentById(
                R.id.map_container);

        if (mapFragment != null) {
            mapFragment.getMapAsync(mapReadyCallback);

            Context context = getContext();

            if (context != null) {
                // Runs before any marker icon is built, because BitmapDescriptorFactory is
                // unusable until the maps library is initialized.
                MapsInitializer.initialize(context);
            }
        }

        applyTitleArgument();
    }
}
