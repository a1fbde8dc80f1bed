/*
 * Shows one business's board as a tabbed pager whose pages (deal, services, classes, workshops,
 * photos, info) are added as network results come in. onCreate stores the business, sets default
 * workshop dialects and starts several requests; shown callbacks then chain from class sessions to
 * workshop sessions, then to an optional special-offer or promotion request, and end in setupTabs,
 * which adds each page at most once. The activity's fields are shared state: the lists and has*
 * flags say which tabs exist, and the fragment fields keep setupTabs from adding a page twice.
 * mManuallyRequested marks a refresh started by selecting the classes or workshops tab, so the
 * same callbacks update the open page instead of continuing the first-load chain. setupTabs
 * depends on viewPager, which onCreate assigns.
 */
package com.app.schedulicity.ui.activity.scheduling.business_board;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.account.ActivityResultHandler;
import app.account.BusinessKeyHelper;
import app.account.DispatchRunnable;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.api.ApiClient;

import app.intent.ActivityRouter;

import app.peldevik.callbacks.CallbackDispatcher;
import app.peldevik.callbacks.DeferredAction;

import app.scheduling.classes.BackupClassSessionPagingListener;
import app.scheduling.classes.ClassesFragment;
import app.scheduling.classes.BusinessInfoFragment;
import app.scheduling.classes.DealDetailFragment;
import app.scheduling.classes.PhotosFragment;
import app.scheduling.classes.ServicesFragment;
import app.scheduling.classes.WorkshopsFragment;

import androidx.palette.graphics.Palette;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.peldevik.model.scheduling.BusinessPhotosModel;
import com.app.peldevik.model.scheduling.ClassModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.model.scheduling.DealModel;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.model.scheduling.WorkshopDialectModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.peldevik.model.waitlist.JoinWaitlistNavigation;
import com.app.schedulicity.ui.controls.AppBarStateChangeListener;
import com.app.peldevik.view_model.SchedulingViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import kotlinx.coroutines.Dispatchers;

import org.joda.time.DateTime;

import app.image.ImageUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.scheduling.list.ClassSessionAdapter;

import loading.LoadingDialogManager;

import app.login.callbacks.DialogActionListener;

import app.prefs.AppSession;
import app.prefs.ErrorLogger;

import com.google.gson.reflect.TypeToken;

import responses.WorkshopSessionsCallback;

import app.scheduling2.BusinessInfoHandler;
import app.scheduling2.ClassModelListType;
import app.scheduling2.InjectableActivity;
import app.scheduling2.SchedulingClickListener;
import app.scheduling2.SchedulingResponseHandler;

import app.norm.support.DialogFontStyler;
import app.norm.support.SchedulingHelper;

import app.ui.upcoming.DialogClickListener;

import app.utils.ReviewAndBookUtilsKt;

import app.viewmodel.coroutines.SchedulingBusinessInfoCoroutine;

public class SchedulingActivity extends InjectableActivity {

    public static final int NONE = 0;

    /**
     * Paging defaults for class-session requests; selecting the classes tab copies them back into
     * startRecord and maxRecords before a refresh.
     */
    public final int NUM_START_RECORD = 1;
    public final int NUM_MAX_RECORDS = 11;
    public ViewPager viewPager;
    public SchedulingPagerAdapter pagerAdapter;
    public DealDetailFragment dealsFragment;
    public BusinessInfoFragment infoFragment;
    public ServicesFragment servicesFragment;
    public ClassesFragment classesFragment;
    public WorkshopsFragment workshopsFragment;
    public PhotosFragment photosFragment;
    /**
     * Comes from the showJustInfo intent extra and may be overwritten by setupTabs. When true,
     * setupTabs takes the branch that adds only the info page.
     */
    public boolean showJustInfo;
    public Button locationsButton;
    public DealModel deal;
    public boolean isFeaturedOffer;
    public RoundedImageView mRoundImageView;
    public ArrayList<ServiceModel> services = new ArrayList<>();
    public ArrayList<BusinessPhotosModel> photos = new ArrayList<>();
    public ArrayList<ClassModel> mClasses = new ArrayList<>();
    /**
     * Stays null until updateClassSessions runs, so a classes page built before then receives null
     * sessions.
     */
    public ArrayList<ClassSessionModel> classSessions;
    public ArrayList<WorkshopSessionModel> workshopSessions = new ArrayList<>();
    /**
     * Each of these flags is only ever set to true in the shown code, by the load callbacks when a
     * list comes back non-empty, and setupTabs adds one tab for each true flag.
     */
    public boolean hasServices = false;
    public boolean hasPhotos = false;
    public boolean hasWorkshops = false;
    public boolean showLayout = false;
    public boolean hasClasses = false;
    /**
     * True while a tab-triggered refresh is pending. The class and workshop callbacks check it to
     * update the existing page in place and clear it once the results are applied.
     */
    public boolean mManuallyRequested;
    public ServiceModel mService;
    public ArrayList<ServiceProviderModel> serviceProviders;
    public ServiceProviderModel serviceProvider;
    public ActivityRouter coordinator;
    public ImageView headerImage;
    /**
     * When true, onClassSessionsLoaded keeps the sessions as deal classes and builds the tabs,
     * instead of treating them as the classes-page list.
     */
    public boolean mDealCall;
    public ArrayList<ServiceModel> mDealServices;
    public ArrayList<ClassSessionModel> mDealClasses;
    public boolean isForClass;
    public boolean isForService;
    public FMBPromotionModel mFMBProto;
    public SchedulingViewModel viewModel;
    public BroadcastReceiver mFinishReceiver;
    public int startRecord = NUM_START_RECORD;
    public int maxRecords = NUM_MAX_RECORDS;
    /**
     * Set just before email validation opens, so the next onResume keeps the current selection and
     * clears the flag instead of calling resetSelection.
     */
    public boolean validateAgain = false;
    /**
     * Picasso target for the business image. On failure the bundled default image fills the round
     * view and is decoded as the header bitmap, so both outcomes end in setHeaderBitmap with a
     * non-null bitmap.
     */
    public Target mTarget = new Target() {
        @Override
        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
            Picasso.get().load(R.mipmap.default_image).into(SchedulingActivity.this.mRoundImageView, null);
            Bitmap bitmap = BitmapFactory.decodeResource(SchedulingActivity.this.getResources(),
                    R.mipmap.default_image);
            SchedulingActivity.this.setHeaderBitmap(bitmap);
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            SchedulingActivity.this.setHeaderBitmap(bitmap);
        }

        @Override
        public void onPrepareLoad(Drawable placeHolderDrawable) {
        }
    };

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_scheduling);
    }

    @Override
    public void onEvent() {

    }

    /**
     * A deep link carrying a deal key first requests that promotion, as long as no deal page
     * exists yet, and the response goes to SchedulingResponseHandler. Without such a link, or once
     * the deal page exists, the tabs are built right away.
     */
    public final void handleDeepLinking() {
        if (getIntent().getBooleanExtra("deepLinking", false)
                && getIntent().getStringExtra("deepLinkingDealKey") != null && dealsFragment == null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("dealKey", getIntent().getStringExtra("deepLinkingDealKey"));
            ApiClient.getInstance().get("public/promotion", params, new SchedulingResponseHandler(this, 6));
        } else {
            setupTabs();
        }
    }

    /**
     * Can run more than once. Each page is guarded by its fragment field, so a repeat call only
     * appends pages whose data has arrived since the last call. Tab order follows the order of the
     * checks: deal, services, classes, workshops, photos, then info last.
     */
    public final void setupTabs() {
        if (pagerAdapter == null) {
            pagerAdapter = new SchedulingPagerAdapter(getSupportFragmentManager());
            // Keeps the pager from saving and restoring its own state with the view hierarchy,
            // which goes with the adapter's saveState dropping page states.
            viewPager.setSaveFromParentEnabled(false);
        }
        if (this.showJustInfo) {
            if (this.infoFragment == null) {
                BusinessInfoFragment fragment = new BusinessInfoFragment();
                Bundle args = new Bundle();
                args.putBoolean("showJustInfo", true);
                fragment.setArguments(args);
                infoFragment = fragment;
                pagerAdapter.addFragment(fragment, getString(R.string.info));
            }
        } else {
            if (this.deal != null && this.dealsFragment == null) {
                // The deal object is changed in place before it is serialized. Its key becomes the
                // deep-link extra, which is null when that extra is absent, and its featured and
                // special-offer flags come from the intent and the isFeaturedOffer field.
                String dealKey = getIntent().getStringExtra("deepLinkingDealKey");
                boolean isFeaturedDeal = getIntent().getBooleanExtra("isFeaturedDeal", false);
                boolean featuredOffer = isFeaturedOffer;
                DealDetailFragment fragment = new DealDetailFragment();
                Bundle args = new Bundle();
                deal.setDealKey(dealKey);
                deal.setFeaturedDeal(isFeaturedDeal);
                deal.setSpecialOffer(featuredOffer);
                args.putSerializable("deal", deal);
                fragment.setArguments(args);
                dealsFragment = fragment;
                pagerAdapter.addFragment(fragment, getString(R.string.deals));
            }
            if (hasServices && servicesFragment == null) {
                boolean showLayout = this.showLayout;
                ServicesFragment fragment = new ServicesFragment();
                Bundle args = new Bundle();
                args.putBoolean("showLayout", showLayout);
                fragment.setArguments(args);
                servicesFragment = fragment;
                pagerAdapter.addFragment(fragment, getString(R.string.services));
            }
            if (hasClasses && classesFragment == null) {
                // The current class and session lists are passed as they stand. classSessions may
                // still be null if sessions haven't loaded.
                classesFragment = ClassesFragment.newInstance(mClasses, classSessions, null);
                pagerAdapter.addFragment(classesFragment, getString(R.string.classes));
            }
            if (hasWorkshops && workshopsFragment == null) {
                // This tab's label comes from SchedulingHelper rather than from a string resource
                // like the other tabs.
                String tabLabel = SchedulingHelper.getInstance().getWorkshopLabel(false);
                // The local name shadows the fragment field and holds the session list, which is
                // why the field is written through this.workshopsFragment below.
                ArrayList<WorkshopSessionModel> workshopsFragment = this.workshopSessions;
                WorkshopsFragment fragment = new WorkshopsFragment();
                Bundle args = new Bundle();
                // The list is left out of the arguments when the field is null, for example after
                // a Gson result of null.
                if (workshopsFragment != null) {
                    args.putSerializable("workshopsList", workshopsFragment);
                }
                fragment.setArguments(args);
                this.workshopsFragment = fragment;
                pagerAdapter.addFragment(fragment, tabLabel);
            }
            if (hasPhotos && this.photosFragment == null) {
                ArrayList<BusinessPhotosModel> photosFragment = this.photos;
                PhotosFragment fragment = new PhotosFragment();
                Bundle args = new Bundle();
                args.putSerializable("photos", photosFragment);
                fragment.setArguments(args);
                this.photosFragment = fragment;
                pagerAdapter.addFragment(fragment, getString(R.string.photos));
            }
            // The info page is marked info-only when no deal, services, classes or workshops are
            // present; photos alone don't change that. For example, with no deal and all three
            // flags false, the local stays true and the info page is built with showJustInfo true.
            boolean showJustInfo = this.infoFragment == null;
            if (this.infoFragment == null) {
                if (this.deal != null || this.hasServices || this.hasClasses || this.hasWorkshops) {
                    showJustInfo = false;  // no longer showing info only because one of the others is now visible
                }
                // The result is stored in the field, so if it is true, later calls take the
                // info-only branch, which adds nothing because infoFragment is already set.
                this.showJustInfo = showJustInfo;
                BusinessInfoFragment fragment = new BusinessInfoFragment();
                Bundle args = new Bundle();
                args.putBoolean("showJustInfo", showJustInfo);
                fragment.setArguments(args);
                infoFragment = fragment;
                pagerAdapter.addFragment(infoFragment, getString(R.string.info));
            }
        }
        // A repeat call shows the added tabs without setting the adapter again, which would build
        // every page anew (the services page inserts its offers again on each build).
        if (viewPager.getAdapter() == pagerAdapter) {
            pagerAdapter.notifyDataSetChanged();
        } else {
            viewPager.setAdapter(pagerAdapter);
        }
        viewPager.addOnPageChangeListener(new BusinessBoardPageListener(this));
        // Keeps every page alive offscreen by using the tab count as the limit; with four tabs the
        // limit is 4, and it is 0 only when there is no adapter.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0);
        // Closes the loading dialog that the earlier requests opened.
        LoadingDialogManager.getInstance().dismiss();
        // A navigation target selects its tab by the fragment's index in the adapter list. The
        // match ignores case, an unknown target is ignored, and a page not yet attached to its
        // fragment manager leaves the current tab unchanged.
        if (getIntent().hasExtra("deep_linking_navigation_target")) {
            String navigateTo = getIntent().getStringExtra("deep_linking_navigation_target");
            if (navigateTo.equalsIgnoreCase("services")) {
                if (servicesFragment != null && servicesFragment.isAdded()) {
                    int pos = pagerAdapter.fragments.indexOf(servicesFragment);
                    viewPager.setCurrentItem(pos);
                }
            } else if (navigateTo.equalsIgnoreCase("classes")) {
                if (classesFragment != null && classesFragment.isAdded()) {
                    int classPos = pagerAdapter.fragments.indexOf(classesFragment);
                    viewPager.setCurrentItem(classPos);
                }
            } else if (navigateTo.equalsIgnoreCase("workshops")) {
                if (workshopsFragment != null && workshopsFragment.isAdded()) {
                    int classPos = pagerAdapter.fragments.indexOf(workshopsFragment);
                    viewPager.setCurrentItem(classPos);
                }
            } else if (navigateTo.equalsIgnoreCase("deals")) {
                if (dealsFragment != null && dealsFragment.isAdded()) {
                    int dealsClassPos = pagerAdapter.fragments.indexOf(dealsFragment);
                    viewPager.setCurrentItem(dealsClassPos);
                }
            }
        }
    }

    /**
     * Packs the current service, provider list and chosen provider together with the services list
     * for the waitlist flow. The second argument is always null here.
     */
    public final JoinWaitlistNavigation getJoinWaitlistNavigation() {
        return new JoinWaitlistNavigation(
                services,
                null,
                mService,
                serviceProviders,
                serviceProvider
        );
    }

    /**
     * On a deal call the sessions become the deal's classes and the flag is cleared before the
     * tabs are built. In every other case they go through updateClassSessions, which may update
     * the classes page or continue to workshops.
     */
    public void onClassSessionsLoaded(List<ClassSessionModel> sessions) {
        if (mDealCall) {
            mDealCall = false;
            mDealClasses = new ArrayList<>();
            mDealClasses.addAll(sessions);
            setupTabs();
        } else {
            updateClassSessions(sessions);
        }
    }

    /**
     * Does nothing unless manuallyRequested is true. The response is turned back into JSON and
     * parsed as a ClassModel list, and then sessions are requested from the start of today with
     * the current paging values. An exception is logged, and mClasses may already have been
     * replaced by then.
     */
    public void loadClasses(Object response, boolean manuallyRequested) {
        if (manuallyRequested) {
            try {
                String responseString = ReviewAndBookUtilsKt.toJson(response);
                //noinspection unchecked
                mClasses = (ArrayList<ClassModel>) new Gson().fromJson(responseString, new ClassModelListType().getType());
                DateTime startDate = new DateTime();
                HashMap<String, String> params = new HashMap<>();
                String businessKey = SchedulingHelper.getInstance().getBusinessKey();
                params.put("businessKey", businessKey);
                // Month and day are not zero-padded, so month 3 and day 5 are sent as 3 and 5
                // rather than 03 and 05, followed by a midnight time.
                params.put("startDate", startDate.getYear() + "-" + startDate.getMonthOfYear() + "-" + startDate.getDayOfMonth() + "T00:00:00");
                params.put("startRecord", String.valueOf(startRecord));
                params.put("maxRecords", String.valueOf(maxRecords));
                app.scheduling2.SchedulingHelper.INSTANCE.loadClassSessions(this, params);
            } catch (Exception e1) {
                ErrorLogger.log(e1, e1);
            }
        }
    }

    /**
     * The bundle marks this as a repeat validation from the tabs header for a class booking.
     * validateAgain is set first so that returning from the screen doesn't reset the selection.
     */
    public void navigateToClassBooking() {
        validateAgain = true;
        Bundle bundle = new Bundle();
        bundle.putBoolean("validateAgain", true);
        bundle.putString("fromUI", "tabsheader");
        bundle.putBoolean("class_booking", true);
        coordinator.openValidateEmailForResult(bundle);
    }

    /**
     * The bitmap is posted to the main looper with no delay, so DeferredAction runs after the
     * current message, on the main thread. The loading dialog and the photos request run even when
     * the bitmap is null.
     */
    public void setHeaderBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            new Handler(Looper.getMainLooper()).postDelayed(new DeferredAction(SchedulingActivity.this, bitmap), 0L);
        }
        LoadingDialogManager.getInstance().show(this);
        HashMap<String, String> params = new HashMap<>();
        BusinessKeyHelper.putBusinessKeyAndGet(params, "businessKey").get("public/photos", params, new SchedulingResponseHandler(this, 2));
    }

    /**
     * The session list is replaced, never merged. hasClasses only becomes true for a non-empty
     * result and is never cleared. A manual refresh updates the open classes page, and otherwise
     * the first-load chain continues with the workshop-session request.
     */
    public final void updateClassSessions(List<ClassSessionModel> sessions) {
        classSessions = new ArrayList<>();
        classSessions.addAll(sessions);
        if (classSessions.size() > 0) {
            hasClasses = true;
        }

        if (mManuallyRequested && classesFragment != null) {
            ClassesFragment fragment = classesFragment;
            fragment.classes = mClasses;
            fragment.sessions = classSessions;
            // The adapter shares the same list object as the fragment, so a single notify is
            // enough to redraw the rows.
            ClassSessionAdapter adapter = fragment.sessionAdapter;
            adapter.sessions = classSessions;
            adapter.notifyDataSetChanged();
            // a refresh clears any class filter that was applied
            if (!fragment.filterCourseId.equalsIgnoreCase("")) {
                fragment.classFilterId = -1;
                fragment.filterCourseId = "";
                fragment.classFilterButton.setText(fragment.requireContext().getString(R.string.all_classes));
                fragment.loadClassSessions();
            }
            // Paging restarts at record 1. The old scroll listener is removed before a fresh
            // paging listener replaces it, so only one listener pages the list and its state
            // starts over.
            fragment.startRecord = 1;
            fragment.recyclerView.removeOnScrollListener(fragment.scrollListener);
            BackupClassSessionPagingListener pagingListener = new BackupClassSessionPagingListener(fragment, fragment.layoutManager);
            fragment.scrollListener = pagingListener;
            fragment.recyclerView.addOnScrollListener(pagingListener);
            // Cleared only after the page is updated, so a later tab selection can start a new
            // refresh.
            mManuallyRequested = false;
        } else {
            HashMap<String, String> params = new HashMap<>();
            BusinessKeyHelper.putBusinessKeyAndGet(params, "businessKey").get("public/workshopsession", params, new SchedulingResponseHandler(this, 4));
        }
    }

    /**
     * The results are turned into JSON and parsed into workshop sessions, with Gson producing an
     * ArrayList for the List type. A manual refresh reloads the open workshops page; otherwise the
     * first-load chain continues. Any exception is logged, which ends the chain for that call.
     */
    public final void onWorkshopSessionsLoaded(Object results) {
        try {
            String response = ReviewAndBookUtilsKt.toJson(results);
            workshopSessions = (ArrayList<WorkshopSessionModel>) new Gson().fromJson(response, new TypeToken<List<WorkshopSessionModel>>() {
            }.getType());
            if (mManuallyRequested && workshopsFragment != null) {
                workshopsFragment.workshops = workshopSessions;
                workshopsFragment.setupWorkshopsList();
                mManuallyRequested = false;
            } else {
                if (workshopSessions.size() > 0) {
                    hasWorkshops = true;
                }
                // The special-offer request is made when the intent marked a featured offer, which
                // a services deep link also forces, or when SchedulingHelper reports one.
                // Dismissing before showing keeps a single loading dialog on screen.
                if (isFeaturedOffer || SchedulingHelper.getInstance().hasSpecialOffer()) {
                    LoadingDialogManager.getInstance().dismiss();
                    LoadingDialogManager.getInstance().show(this);
                    HashMap<String, String> params = new HashMap<>();
                    params.put("businessKey", SchedulingHelper.getInstance().getBusinessKey());
                    ApiClient.getInstance().get("public/specialoffer", params, new SchedulingResponseHandler(this, 3));
                } else {
                    // Without a special offer the chain goes straight on to the deep-link check
                    // and the tab build.
                    handleDeepLinking();
                }
            }
        } catch (Exception e1) {
            ErrorLogger.log(e1, e1);
        }
    }

    /**
     * The message includes the business name from SchedulingHelper, and the OK button has no
     * listener, so it only closes the dialog.
     */
    public void showNotAcceptingClientsDialog() {
        new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.not_accepting_new_clients_dialog_title)
                .setMessage(
                        getString(R.string.not_accepting_new_clients_dialog_message,
                                SchedulingHelper.getInstance().getBusinessInfo().getName()))
                .setNeutralButton(R.string.ok, null)
                .create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scheduling);

        viewModel = new ViewModelProvider(this).get(SchedulingViewModel.class);
        Toolbar toolbar = findViewById(R.id.htab_toolbar);
        setSupportActionBar(toolbar);

        // When coming back from a cancelled transaction, the business in the intent is not stored
        // again and the business image is not reloaded, so SchedulingHelper keeps the business it
        // already holds.
        boolean transactionCanceledReturn = getIntent().getBooleanExtra("extra_norm_transaction_cancelled", false);
        if (!transactionCanceledReturn) {
            final Intent bundle = getIntent();
            BusinessModel mBusiness = (BusinessModel) bundle.getSerializableExtra("info");
            SchedulingHelper.getInstance().setBusiness(mBusiness);
        }

        // The profile request is made only for logged-in users and shows the loading dialog while
        // it runs.
        if (AppSession.isLoggedIn()) {
            LoadingDialogManager.getInstance().show(this);
            HashMap<String, String> params = new HashMap<>();
            BusinessKeyHelper.putBusinessKeyAndGet(params, "businessKey").get("consumer/profile", params, new SchedulingResponseHandler(this, 0));
        }

        isFeaturedOffer = getIntent().getBooleanExtra("isFeaturedOffer", false);
        if (getIntent().hasExtra("showJustInfo")) {
            this.showJustInfo = getIntent().getBooleanExtra("showJustInfo", false);
        }

        if (getIntent().hasExtra("noNewClients") && getIntent().getBooleanExtra("noNewClients", false)) {
            showNotAcceptingClientsDialog();
        }

        // A services deep-link target sets isFeaturedOffer, which later sends
        // onWorkshopSessionsLoaded down the special-offer request path.
        if (getIntent().hasExtra("deep_linking_navigation_target")) {
            if (getIntent().getStringExtra("deep_linking_navigation_target").equalsIgnoreCase("services")) {
                isFeaturedOffer = true;
            }
        }

        // Setup buttons
        Button backBtn = findViewById(R.id.id_btn_back_header);
        backBtn.setOnClickListener(new SchedulingClickListener(this, 0));

        locationsButton = findViewById(R.id.id_btn_locations_header);
        locationsButton.setOnClickListener(new SchedulingClickListener(this, 1));

        viewPager = findViewById(R.id.htab_viewpager);
        TabLayout tabLayout = findViewById(R.id.htab_tabs);
        // Tabs follow the pager and take their titles from the adapter's getPageTitle once an
        // adapter is set.
        tabLayout.setupWithViewPager(viewPager);
        headerImage = findViewById(R.id.htab_header);
        mRoundImageView = findViewById(R.id.imageBussinessDetail);
        if (!transactionCanceledReturn) {
            app.scheduling2.SchedulingHelper.INSTANCE.setBusinessImage(this);
        }

        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.htab_collapse_toolbar);
        collapsingToolbarLayout.setTitleEnabled(false);

        AppBarLayout appBarLayout = findViewById(R.id.htab_appbar);
        // Compares the state's name, ignoring case, so the round image zooms out when the bar
        // collapses and zooms in when it expands, each over 900 ms.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, AppBarStateChangeListener.State state) {
                if (state.toString().equalsIgnoreCase("collapsed")) {
                    YoYo.AnimationComposer animationBuilder = YoYo.with(Techniques.ZoomOut);
                    animationBuilder.duration(900L);
                    animationBuilder.interpolate(new AccelerateDecelerateInterpolator());
                    animationBuilder.playOn(mRoundImageView);
                }

                if (state.toString().equalsIgnoreCase("expanded")) {
                    YoYo.AnimationComposer animationBuilder = YoYo.with(Techniques.ZoomIn);
                    animationBuilder.duration(900L);
                    animationBuilder.interpolate(new AccelerateDecelerateInterpolator());
                    animationBuilder.playOn(mRoundImageView);
                }
            }
        });

        // A palette is built from the bundled header image and its result goes to
        // CallbackDispatcher together with the collapsing toolbar.
        Bitmap placeholder = BitmapFactory.decodeResource(getResources(), R.mipmap.header);
        new Palette.Builder(placeholder).generate(new CallbackDispatcher(this, collapsingToolbarLayout));

        // Besides switching pages, selecting the classes or workshops tab refreshes that page's
        // data. The mManuallyRequested guard skips a new refresh while one is still waiting for
        // its results.
        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                SchedulingActivity.this.viewPager.setCurrentItem(tab.getPosition());
                if (!mManuallyRequested) {

                    if (classesFragment != null) {
                        final SchedulingPagerAdapter adapter = (SchedulingPagerAdapter) viewPager.getAdapter();
                        if (adapter != null) {
                            int classPos = adapter.fragments.indexOf(classesFragment);
                            if (tab.getPosition() == classPos) {
                                SchedulingActivity activity = SchedulingActivity.this;
                                try {
                                    activity.mManuallyRequested = true;
                                    // Paging is reset before the parameters are built, so the
                                    // refresh always asks for record 1 with 11 records, whatever
                                    // earlier scrolling loaded.
                                    activity.startRecord = activity.NUM_START_RECORD;
                                    activity.maxRecords = activity.NUM_MAX_RECORDS;
                                    DateTime startDate = new DateTime();
                                    HashMap<String, String> params = new HashMap<>();
                                    String businessKey = SchedulingHelper.getInstance().getBusinessKey();
                                    params.put("businessKey", businessKey);
                                    params.put("startDate", startDate.getYear() + "-" + startDate.getMonthOfYear() + "-" + startDate.getDayOfMonth() + "T00:00:00");
                                    params.put("startRecord", String.valueOf(startRecord));
                                    params.put("maxRecords", String.valueOf(maxRecords));
                                    app.scheduling2.SchedulingHelper.INSTANCE.refreshClassSessions(activity, params);
                                } catch (Exception e1) {
                                    ErrorLogger.log(e1, e1);
                                }
                            }
                        }
                    }
                    // Workshop results go to WorkshopSessionsCallback instead of the shared
                    // response handler, with the flag already set so onWorkshopSessionsLoaded
                    // takes the refresh path.
                    if (workshopsFragment != null) {
                        final SchedulingPagerAdapter adapter = (SchedulingPagerAdapter) viewPager.getAdapter();
                        if (adapter != null) {
                            int workshopPos = adapter.fragments.indexOf(workshopsFragment);
                            if (tab.getPosition() == workshopPos) {
                                mManuallyRequested = true;
                                HashMap<String, String> params = new HashMap<>();
                                BusinessKeyHelper.putBusinessKeyAndGet(params, "businessKey").get("public/workshopsession", params, new WorkshopSessionsCallback(SchedulingActivity.this));
                            }
                        }
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        tabLayout.addOnTabSelectedListener(listener);

        //Setup default workshop dialect until call returns
        try {
            // A parse failure is logged and leaves the dialects unset in SchedulingHelper.
            Type listType = new TypeToken<LinkedList<WorkshopDialectModel>>() {
            }.getType();
            LinkedList<WorkshopDialectModel> dialects = new Gson().fromJson("[{\"WorkshopDialectID\":1.0,\"SingularLabel\":\"Workshop\",\"PluralLabel\":\"Workshops\"},{\"WorkshopDialectID\":2.0,\"SingularLabel\":\"Event\",\"PluralLabel\":\"Events\"},{\"WorkshopDialectID\":3.0,\"SingularLabel\":\"Series\",\"PluralLabel\":\"Series\"},{\"WorkshopDialectID\":4.0,\"SingularLabel\":\"Bootcamp\",\"PluralLabel\":\"Bootcamps\"},{\"WorkshopDialectID\":5.0,\"SingularLabel\":\"Seminar\",\"PluralLabel\":\"Seminars\"},{\"WorkshopDialectID\":6.0,\"SingularLabel\":\"Day camp\",\"PluralLabel\":\"Day camps\"},{\"WorkshopDialectID\":7.0,\"SingularLabel\":\"Session\",\"PluralLabel\":\"Sessions\"},{\"WorkshopDialectID\":8.0,\"SingularLabel\":\"Tour\",\"PluralLabel\":\"Tours\"},{\"WorkshopDialectID\":9.0,\"SingularLabel\":\"Training\",\"PluralLabel\":\"Trainings\"},{\"WorkshopDialectID\":10.0,\"SingularLabel\":\"Course\",\"PluralLabel\":\"Courses\"},{\"WorkshopDialectID\":11.0,\"SingularLabel\":\"Clinic\",\"PluralLabel\":\"Clinics\"}]", listType);
            SchedulingHelper.getInstance().setWorkshopDialects(dialects);
        } catch (Exception e1) {
            ErrorLogger.log(e1, e1);
        }

        HashMap<String, String> params = new HashMap<>();
        // Requested after the defaults are stored, so those defaults are in place until the
        // response arrives.
        ApiClient.getInstance().get("public/dialect/workshop", params, new SchedulingResponseHandler(this, 1));

        // The LiveData observer is attached before the coroutine starts. The coroutine runs on the
        // IO dispatcher inside the view model's scope, so it is cancelled when the view model is
        // cleared.
        ReviewAndBookUtilsKt.observeLiveData2(this, viewModel.getBusinessInfoResult(), new BusinessInfoHandler(this));

        SchedulingViewModel schedulingViewModel = viewModel;
        String businessKey = SchedulingHelper.getInstance().getBusinessKey();
        BuildersKt.launch(ViewModelKt.getViewModelScope(schedulingViewModel), Dispatchers.getIO(),
                CoroutineStart.DEFAULT, new SchedulingBusinessInfoCoroutine(schedulingViewModel, businessKey));

        // Any broadcast with the action below closes this screen with the slide-out animation. It
        // is registered here and must be unregistered in onDestroy.
        mFinishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SchedulingActivity.this.finish();
                SchedulingActivity.this.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.app.schedulicity.TABS_FINISH");
        SchedulingActivity.this.registerReceiver(mFinishReceiver, filter);

        if (getIntent().hasExtra("no_longer_available")) {
            // Runs DispatchRunnable 750 ms after creation whenever the no_longer_available extra
            // is present, whatever its value.
            new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(this), 750L);
        }

        // The result contract is registered during onCreate, together with the other setup.
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));
    }

    @Override
    public Dialog onCreateDialog(int id) {
        // Only id 999 produces a dialog; it opens on today's date with today as the minimum, so
        // past dates can't be chosen. Any other id returns null.
        switch (id) {
            case 999: {
                final Calendar calendar = Calendar.getInstance();
                int mYear = calendar.get(Calendar.YEAR);
                int mMonth = calendar.get(Calendar.MONTH);
                int mDay = calendar.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog dialog = new DatePickerDialog(this, R.style.Dialog, onDateSetListener, mYear, mMonth, mDay);
                dialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                return dialog;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in onCreate; the receiver is unregistered before
        // the superclass tears the activity down.
        unregisterReceiver(mFinishReceiver);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A waitlist intent keeps the current screen and shows a dialog that can't be cancelled,
        // offering to call the business phone. Any other intent replaces the stored intent and
        // recreates the activity, so onCreate runs again with the new extras.
        boolean isFromWaitList = intent.getBooleanExtra("SHOW_CALL_TO_JOIN_WAIT_LIST", false);
        if (isFromWaitList) {
            String phone = SchedulingHelper.getInstance().getBusinessPhone();
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
            builder.setMessage(getString(R.string.unreliable_user_wait_list_message_format, phone));
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.call, new DialogActionListener(this));
            builder.setNegativeButton(R.string.cancel, DialogClickListener.DISMISS);
            AlertDialog dialog = builder.create();
            dialog.setOnShowListener(new DialogFontStyler(dialog, this));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            setIntent(intent);
            recreate();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Allows the options menu to show without adding any items.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the selection on each resume except the first one after navigateToClassBooking,
        // which only clears the flag.
        if (!validateAgain) {
            SchedulingHelper.getInstance().resetSelection();
        } else {
            validateAgain = false;
        }
    }

    public void setDate(View v) {
        // Opens the date picker through the id 999 case in onCreateDialog.
        showDialog(999);
    }

    /**
     * The fragments and titles lists stay parallel because addFragment is the only method that
     * adds to them, and nothing removes from them. A fragment's index in the list is its tab
     * position, which is how the activity finds each tab.
     */
    public static class SchedulingPagerAdapter extends FragmentStatePagerAdapter {

        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public SchedulingPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public Parcelable saveState() {
            // The bundle can be null when the superclass has nothing to save, so it is checked
            // before the states entry is cleared.
            Bundle bundle = (Bundle) super.saveState();
            // regardless of what the superclass may store, ensure that this bundle does not include previous states
            if (null != bundle) {
                bundle.putParcelableArray("states", null);
            }
            return bundle;
        }

    }

    /**
     * Forwards the picked date to the classes page, which assumes classesFragment has been created
     * by the time the picker is used.
     */
    public final DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int month, int day) {
            classesFragment.filterByDate(year, month, day);
        }
    };

    /**
     * Reports a page view for the tab that the business board's pager moves to.
     */
    public static class BusinessBoardPageListener extends ViewPager.SimpleOnPageChangeListener {

        /**
         * Holds the activity so the listener reads its pagerAdapter at the moment a page is
         * selected rather than when the listener was created.
         */
        public final SchedulingActivity activity;

        public BusinessBoardPageListener(SchedulingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onPageSelected(int position) {
            SchedulingPagerAdapter adapter = activity.pagerAdapter;
            // Skips positions outside the adapter's current list and a missing adapter, because
            // pages can be added after the listener was attached.
            if (adapter == null || position < 0 || position >= adapter.fragments.size()) {
                return;
            }
            Fragment fragment = adapter.fragments.get(position);
            // Only pages that extend BaseTelemetryFragment report a page view; other pages are
            // ignored.
            if (fragment instanceof app.ui.BaseTelemetryFragment) {
                ((app.ui.BaseTelemetryFragment) fragment).trackPageView();
            }
        }
    }
}
