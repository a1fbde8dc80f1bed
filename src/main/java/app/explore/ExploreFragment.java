/*
 * Shows the industries for the location that the host MainActivity publishes, and routes taps to
 * search, the full industry list or special offers. onCreate subscribes observers to the
 * activity's location and to the view model's loading, primary, filtered and error streams. A new
 * location shows the loading dialog and runs DeferredAction on a new thread. Its results come back
 * through those observers, which write into the views that onCreateView assigns. When shown again
 * inside the smart search host, it removes every sibling fragment not tagged with TAG. All clicks
 * go through one ClickListener that switches on the view id.
 */
package app.explore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import activities.BaseActivity;
import adapters.IndustryListAdapter;
import app.industry.GridSpacingDecoration;
import app.industry.IconIndustryViewHolder;
import app.industry.IndustryViewHolder;
import app.industry.TextIndustryViewHolder;
import loading.LoadingDialogManager;
import app.model.ContentCardModel;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.peldevik.callbacks.DeferredAction;
import app.viewmodel.coroutines.ServiceListViewModel;

import com.app.schedulicity.R;
import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

import java.util.ArrayList;
import java.util.List;
import androidx.fragment.app.FragmentTransaction;

/**
 * Shows the industries available at the selected explore location.
 */
public class ExploreFragment extends HiltBaseFragment {

    /**
     * onHiddenChanged keeps only host fragments whose tag equals this value, so this fragment must
     * be added under TAG or it removes itself along with the others.
     */
    public static final String TAG = ExploreFragment.class.getName();
    public ServiceListViewModel viewModel;
    public IndustryListAdapter primaryAdapter;
    public IndustryListAdapter secondaryAdapter;
    /**
     * Built by locationObserver as "city, state" and sent as the "location" extra to
     * SpecialOffersActivity; it stays null until the first non-null location arrives.
     */
    public String locationText;

    /**
     * One instance serves the header, the show-all toggle and the special offers button.
     */
    public final View.OnClickListener clickListener = new ClickListener(this);
    public ScrollView scrollView;
    public View showIndustriesChevron;
    public View showAllIndustriesView;
    public View secondaryIndustriesContainer;
    public View specialOffersButton;
    public TextView locationNameView;
    public View noIndustriesMessage;
    public RecyclerView industriesRecycler;

    @Override
    public String getPageName() {
        // Also passed as the page name when ClickListener reports the header tap.
        return getString(R.string.telemetry_page_explore);
    }

    public final MainActivity getMainActivity() {
        // Returns null before attach or after detach, and throws ClassCastException if the host is
        // not a MainActivity; onCreate relies on it being attached.
        return (MainActivity) getActivity();
    }

    /**
     * Receives the industry tapped in either industry list; the adapters' click handler
     * (app.adapter.ClickDispatcher) hands their listener the tapped model.
     */
    public interface IndustrySelectionListener {
        void onIndustrySelected(ContentCardModel industry);
    }

    // Listener shared by both industry adapters
    public final IndustryListAdapter.IndustryAdapterListener industryListener = new IndustryListAdapter.IndustryAdapterListener() {};

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every observer uses this fragment as its lifecycle owner and is registered before
        // onCreateView. LiveData only delivers once the owner is at least STARTED, which comes
        // after onCreateView, so the view fields these observers touch are already set.
        viewModel = ViewModelProviders.of(this).get(ServiceListViewModel.class);
        getMainActivity().exploreLocation.observe(this, locationObserver);
        viewModel.loading.observe(this, loadingObserver);
        viewModel.servicesResult.observe(this, primaryIndustriesObserver);
        viewModel.filteredServices.observe(this, secondaryIndustriesObserver);
        // Errors go to industriesObserver, which also hides any loading dialog that
        // locationObserver showed.
        viewModel.errorResult.observe(this, industriesObserver);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Track the page view when this Fragment is shown
        if (!hidden) {
            trackPageView();
        }

        // When this Fragment is shown, remove all other fragments of the smart search host
        if (hidden) return;
        // The parent must be a SmartSearchHostFragment or the cast throws; without a parent
        // nothing is removed and the view model store is left alone.
        SmartSearchHostFragment searchHost = (SmartSearchHostFragment) getParentFragment();
        if (searchHost == null) return;
        FragmentManager fragmentManager = searchHost.getChildFragmentManager();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // Matching fragments are collected first and removed together in one transaction, which is
        // skipped when the list is empty. Example: the host holds this fragment under TAG and a
        // SearchResultsFragment under its own tag, so only the search results are removed.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f.getTag() == null ||
                !f.getTag().equals(TAG)) {
                fragments.add(f);
            }
        }
        if (fragments.size() > 0) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (Fragment f : fragments) {
                transaction.remove(f);
            }
            transaction.commit();
        }

        // Clear the MainActivity view model store
        MainActivity activity = (MainActivity) searchHost.getActivity();
        if (activity != null) activity.getViewModelStore().clear();
    }

    // ExploreLocation callback
    public final Observer<ExploreLocationModel> locationObserver = new Observer<ExploreLocationModel>() {
        @Override
        public void onChanged(@Nullable ExploreLocationModel location) {
            // A null location is ignored, so the previous city and lists stay on screen.
            if (location != null) {

                // The dialog is only shown while this fragment is visible; ExploreObserver or the
                // error observer hides it when results arrive.
                if (!isHidden()) {
                    BaseActivity activity = (BaseActivity) ExploreFragment.this.getActivity();
                    if (activity != null)
                        LoadingDialogManager.getInstance().show(activity);
                }

                // Example: city "Springfield" and state "IL" give "Springfield, IL", while the
                // header shows only "Springfield".
                locationText = String.format("%s, %s", location.getCity(), location.getState());
                locationNameView.setText(location.getCity());
                // The work runs off the main thread and reports back only through the view model's
                // LiveData observed in onCreate.
                new Thread(new DeferredAction(viewModel, location)).start();
            }
        }
    };

    // Handle error results
    public final Observer<Object> industriesObserver = new Observer<Object>() {

        @Override
        public void onChanged(@Nullable Object errorResponse) {
            LoadingDialogManager.getInstance().hide();
            getMainActivity().showErrorFromResponse(errorResponse);
        }
    };

    public final Observer<Boolean> loadingObserver = new Observer<Boolean>() {

        @Override
        public void onChanged(@Nullable Boolean showFooter) {
            // A null value counts as false, so the button is shown only for an explicit true.
            if (showFooter != null && showFooter) {
                specialOffersButton.setVisibility(View.VISIBLE);
            } else {
                specialOffersButton.setVisibility(View.GONE);
            }
        }
    };

    // Handle primary industry results.
    public final Observer<List<ContentCardModel>> primaryIndustriesObserver = new ExploreObserver(this);

    /**
     * Handles the secondary (filtered) list of industries, which is shown in the secondary adapter.
     */
    public final Observer<List<ContentCardModel>> secondaryIndustriesObserver = new Observer<List<ContentCardModel>>() {
        @Override
        public void onChanged(@Nullable List<ContentCardModel> industries) {
            // Any non-null list, even an empty one, collapses the secondary container and resets
            // the chevron, so each new location starts collapsed; a null list changes nothing.
            if (industries != null) {
                secondaryIndustriesContainer.setVisibility(View.GONE);
                showIndustriesChevron.setRotation(0);
                // An empty list hides the toggle, so the secondary list cannot be opened.
                if (industries.size() > 0) {
                    IndustryListAdapter adapter = secondaryAdapter;
                    // Items are replaced in place in the adapter's own list, then the whole list
                    // is redrawn.
                    adapter.items.clear();
                    adapter.items.addAll(industries);
                    adapter.notifyDataSetChanged();
                    showAllIndustriesView.setVisibility(View.VISIBLE);
                } else {
                    showAllIndustriesView.setVisibility(View.GONE);
                }
            }
        }
    };

    @Override
    public void onEvent() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_explore, container, false);
        // A tap on the header background opens search results (see ClickListener).
        view.findViewById(R.id.view_header_background).setOnClickListener(clickListener);
        scrollView = (ScrollView) view.findViewById(R.id.scroll_view_explore_screen);
        showIndustriesChevron = view.findViewById(R.id.image_view_show_industries_chevron);
        showAllIndustriesView = view.findViewById(R.id.linear_layout_view_show_all_industries);
        showAllIndustriesView.setOnClickListener(clickListener);
        secondaryIndustriesContainer = view.findViewById(R.id.secondary_industries_container);
        specialOffersButton = view.findViewById(R.id.special_offers_button);
        specialOffersButton.setOnClickListener(clickListener);
        locationNameView = (TextView) view.findViewById(R.id.text_view_explore_location_name);
        noIndustriesMessage = view.findViewById(R.id.linear_layout_no_industries_message);
        industriesRecycler = (RecyclerView) view.findViewById(R.id.recycler_view_industries);
        // The grid is given a fixed size.
        industriesRecycler.setHasFixedSize(true);

        // Set the spacing between cells dynamically based on screen size
        float industryCellWidth = getResources().getDimension(R.dimen.industry_cell_width);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // The leftover width after three cells, cast to int before halving. Example: a 1080 px
        // screen and 320 px cells give (1080 - 960) / 2 = 60. The result goes negative when three
        // cells are wider than the screen.
        int spanCount = (int) (screenWidth - (industryCellWidth * 3.0f)) / 2;
        GridLayoutManager spanManager = new GridLayoutManager(getContext(), 3);
        industriesRecycler.setLayoutManager(spanManager);
        // The 3 must match the grid's span count set just above.
        GridSpacingDecoration spacingDecoration = new GridSpacingDecoration(3, spanCount, false);

        // Apply the spacing decoration
        industriesRecycler.addItemDecoration(spacingDecoration, -1);

        // Set up the secondary industries recycler view. This area is shown and hidden on button clicks.
        RecyclerView secondaryIndustriesRecycler = (RecyclerView) view.findViewById(R.id.all_industries_recycler_view);
        // The secondary list is a plain vertical list, unlike the three-column grid above.
        secondaryIndustriesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

        // Set the view factories for each recycler
        primaryAdapter = new IndustryListAdapter(getContext(), new PrimaryIndustryFactory());
        // Both adapters share this single listener instance.
        primaryAdapter.listener = industryListener;
        industriesRecycler.setAdapter(primaryAdapter);

        secondaryAdapter = new IndustryListAdapter(getContext(), new SecondaryIndustryFactory());
        secondaryAdapter.listener = industryListener;
        secondaryIndustriesRecycler.setAdapter(secondaryAdapter);

        return view;
    }

    /**
     * Creates the primary (icon) style industry cells.
     */
    public static class PrimaryIndustryFactory implements IndustryListAdapter.IndustryViewHolderFactory {
        @Override
        public IndustryViewHolder createViewHolder(Context context, ViewGroup parent) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the cell itself.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_primary_industry_cell, parent, false);
            return new IconIndustryViewHolder(view);
        }
    }

    /**
     * Creates the text (secondary) style industry cells.
     */
    public static class SecondaryIndustryFactory implements IndustryListAdapter.IndustryViewHolderFactory {
        @Override
        public IndustryViewHolder createViewHolder(Context context, ViewGroup parent) {
            // Inflated the same way as the primary cell, but with the text cell layout and holder.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_secondary_industry_cell, parent, false);
            return new TextIndustryViewHolder(view);
        }
    }

    /**
     * Handles clicks on the location header, the show all industries toggle and the special
     * offers button.
     */
    static class ClickListener implements View.OnClickListener {

        /**
         * ScrollRunnable reaches the scroll view and the grid through this field.
         */
        final ExploreFragment fragment;

        ClickListener(ExploreFragment f) {
            fragment = f;
        }

        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.view_header_background:
                    Context context = fragment.getContext();
                    if (context != null) {
                        // Tracking is skipped without a context, but navigation still proceeds if
                        // the activity exists.
                        fragment.trackClick(context, fragment.getPageName(), view);
                    }
                    FragmentActivity activity = fragment.getActivity();
                    // Without an activity the tap does nothing further.
                    if (activity == null) break;

                    // Add the search results fragment to the smart search container
                    SearchResultsFragment searchFragment = new SearchResultsFragment();
                    FragmentManager manager = fragment.getParentFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // This fragment is hidden rather than removed, so its state survives. When it
                    // is shown again, onHiddenChanged removes the search fragment because its tag
                    // differs from TAG.
                    transaction.hide(fragment);
                    transaction.add(R.id.fragment_smart_search_container, searchFragment, SearchResultsFragment.TAG);
                    transaction.commit();
                    break;
                case R.id.linear_layout_view_show_all_industries:
                    // The current visibility decides the direction, so repeated taps alternate
                    // between opening and closing.
                    if (fragment.secondaryIndustriesContainer.getVisibility() == View.VISIBLE) {

                        // The view with all industries is already showing, animate the frame out then hide it
                        fragment.secondaryIndustriesContainer.animate().translationY(view.getHeight()).alpha(0.0f)
                                .setDuration(200)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        // After the fade, the container is made GONE and its alpha
                                        // and offset are reset, so the next opening shows it at
                                        // rest rather than faded and shifted.
                                        fragment.secondaryIndustriesContainer.setVisibility(View.GONE);
                                        fragment.secondaryIndustriesContainer.setAlpha(1.0f);
                                        fragment.secondaryIndustriesContainer.setTranslationY(0);
                                    }
                                });

                        // Scroll the view back to top, the secondary industries view is now gone
                        fragment.scrollView.post(new ScrollRunnable(this, 0));

                        // Set back to the chevron up state
                        fragment.showIndustriesChevron.setRotation(0);
                    } else {
                        // The container becomes visible before the scroll is posted, so the queued
                        // scroll targets the grid bottom once the container is part of the layout.
                        fragment.secondaryIndustriesContainer.setVisibility(View.VISIBLE);
                        fragment.showIndustriesChevron.setRotation(180);

                        // Scroll down to the end of the industries grid
                        fragment.scrollView.post(new ScrollRunnable(this, 1));
                    }
                    break;
                case R.id.special_offers_button:

                    // Launch the special offers screen
                    MainActivity mainActivity = fragment.getMainActivity();
                    // Null when the fragment is detached, in which case the tap is ignored.
                    if (mainActivity != null) {
                        ActivityRouter router = mainActivity.mRootCoordinator;
                        Intent intent = new Intent(mainActivity, SpecialOffersActivity.class);
                        // May be null if no location has arrived yet.
                        intent.putExtra("location", fragment.locationText);
                        ActivityNavigator navigator = router.navigator;
                        navigator.activity.startActivity(intent);
                        // The transition runs right after startActivity, on the navigator held by
                        // mRootCoordinator.
                        navigator.slideInFromLeft();
                    }
                    break;
            }
        }
    }
}
