/*
 * Runs the app's main four-tab screen: a bottom navigation bar, built from a menu resource, drives
 * a view pager whose fragments sit in the pager adapter's list at the POSITION_ indexes. Each
 * resume registers two in-app broadcast receivers, which are removed again on pause, and picks a
 * starting tab from intent extras. It then turns any deep-link URI in the intent into a business
 * key and a target name, and sends a business lookup that MainActivityCallback answers. Location
 * is requested once permission is settled, and the result is posted into exploreLocation. Back
 * presses go first to the Explore or Profile inner fragments, then fall back to the Explore tab or
 * close the screen.
 */
package com.app.schedulicity.ui.activity.main;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.peldevik.model.smart_search.ExploreLocationModel;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationViewPager;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.Task;
import androidx.activity.result.ActivityResultLauncher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.app.ActivityCompat;

import app.account.ActivityResultHandler;
import activities.BaseActivity;
import app.adapter.ClickDispatcher;
import app.binding.ActivityMainBinding;
import app.api.ApiClient;
import app.ui.appointments.AppointmentsFragment;
import app.login.callbacks.DialogActionListener;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;
import app.ui.dialogs.CardOnFileSavedDialog;
import app.peldevik.callbacks.CallbackDispatcher;
import app.explore.SmartSearchHostFragment;
import app.favorites.FavoritesRebookContainerFragment;
import app.norm.support.AppVersionChecker;
import app.norm.support.LastLocationProvider;
import app.norm.support.ReleaseChecker;
import app.norm.support.SchedulingHelper;
import app.image.ImageUtils;
import app.injection.MainActivityBase;
import app.injection.MainActivityCallback;
import loading.LoadingDialogManager;
import app.utils.ReviewAndBookUtilsKt;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.intent.BundleExtrasLauncher1;
import paths.PathBuilder;
import app.preferences.business.ProfileFragment;
import app.scheduling.SchedulingCallbackHolder;
import app.specialoffers.SpecialOffersPagerAdapter;

import com.google.android.gms.location.LocationServices;

import com.google.android.gms.location.LocationSettingsRequest;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import java.io.Serializable;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Pattern;

/**
 * Most state is kept in public fields, and callbacks built with this activity, such as
 * MainActivityCallback, CallbackDispatcher and ClickDispatcher, are handed the activity itself.
 */
public class MainActivity extends
    MainActivityBase
{

  /**
   * When a result with this code arrives, onActivityResult re-runs requestLocation(true). The
   * location permission request uses code 1 instead, in onCreate and onRequestPermissionsResult.
   */
  public static final int LOCATION_RESOLUTION_REQUEST_CODE = 2;

  /**
   * These indexes are shared by the bottom bar, the view pager and pagerAdapter.mFragmentsList.
   * The back and tab handlers cast the list entries by these positions, so the menu items and the
   * adapter's fragments must stay in this order.
   */
  public static final int POSITION_EXPLORE = 0;
  public static final int POSITION_FAVORITES_AND_REBOOK = 1;
  public static final int POSITION_APPOINTMENTS = 2;
  public static final int POSITION_PROFILE = 3;

  /**
   * Its navigator starts ValidateEmailActivity for logged-out tab taps and for the save-card deep
   * link. It must be non-null before either runs, or those paths throw NullPointerException.
   */
  public ActivityRouter mRootCoordinator;

  /**
   * Views of activity_main; BaseActivity anchors its status popups on
   * binding.appBarMain.layoutCurrentFragment.
   */
  public ActivityMainBinding binding;

  /**
   * Both views are looked up in onCreate. Every later handler dereferences them, so none of them
   * may run before onCreate.
   */
  public AHBottomNavigation bottomNavigation;
  public AHBottomNavigationViewPager viewPager;
  public SpecialOffersPagerAdapter pagerAdapter;

  /**
   * parseDeepLink fills these from the matched URI. Each keeps its last value until a later link
   * sets it again.
   */
  public String promotionId;
  public String marketingMessageCode;
  public String normTransactionId;
  /**
   * Holds the screen a deep link asked for: "services", "classes", "workshops", "deals",
   * "businessPreferencesAddCard", "norm" or "listing". onResume resets it to "" before parsing,
   * and isAddCardFlow reads it.
   */
  public String deepLinkTarget;
  /**
   * Taken from the CID part of a save-card link, and used as the last path segment by
   * linkUserProfile.
   */
  public String customerId;
  /**
   * Set by parseDeepLink and read again by the norm-cancelled branch of onResume, which rebuilds
   * the business from it.
   */
  public String businessKey;

  /**
   * The object is a MutableLiveData exposed with the read-only type. requestLocation casts it back
   * to post values, so observers can only read.
   */
  public final LiveData<ExploreLocationModel> exploreLocation =
      new MutableLiveData<>();

  /**
   * Both receivers are registered in onResume with RECEIVER_NOT_EXPORTED, so only broadcasts sent
   * from inside the app reach them.
   */
  public final IntentFilter upgradeFilter =
      new IntentFilter("upgrade");
  public final BroadcastReceiver upgradeReceiver = new PushReceiver(this)
  {

    // Builds an update-required dialog from string resources each time an "upgrade" broadcast
    // arrives.
    @Override
    public void onReceive(final Context pContext, final Intent pIntent)
    {
      final String title =
          getResources().getString(R.string.update_required_title);
      final String message =
          getResources().getString(R.string.update_required_message);
      final String update =
          getResources().getString(R.string.update);

      final AlertDialog.Builder builder =
          new AlertDialog.Builder(MainActivity.this,
              R.style.AlertDialogTheme);
      builder.setTitle(title);
      builder.setMessage(message);
      // Together with setCanceledOnTouchOutside(false), back presses and outside taps cannot close
      // the dialog; the neutral update button is the only action it offers.
      builder.setCancelable(false);

      // Inside this anonymous receiver, "this" is the PushReceiver, not the activity. The listener
      // reaches the screen through the receiver's activity field.
      builder.setNeutralButton(update, new DialogActionListener(this));

      final AlertDialog d = builder.create();
      d.setCanceledOnTouchOutside(false);
      // The dialog is built in every build, but it is only shown when ReleaseChecker reports a
      // consumer build.
      if (ReleaseChecker.INSTANCE.isConsumerBuild()) {
        d.show();
      }

    }

  };

  public final IntentFilter pushFilter =
      new IntentFilter("push");
  public final BroadcastReceiver pushReceiver = new BroadcastReceiver()
  {

    @Override
    public void onReceive(final Context pContext, final Intent pIntent)
    {
      // Any "map" extra that is not a Map is ignored silently.
      final Serializable value =
          pIntent.getSerializableExtra("map");
      if (value instanceof Map<?, ?>)
      {
        // The entries are read as strings. A missing "body" or "url" key passes null on to
        // postMessage.
        @SuppressWarnings("unchecked")
        final Map<String, String> map =
            (Map<String, String>) value;
        final String body = map.get("body");
        final String url = map.get("url");

        // The message uses the success style with a 10000L duration argument.
        postMessage(body, url,
            BaseActivity.MessageType.SUCCESS, 10000L);
      }

    }

  };

  // region Activity Overrides

  @Override
  public void onEvent()
  {

  }

  @Override
  public void onCreate(final Bundle pSavedInstanceState)
  {
    // Calling super first lets the base activity set up before the content view is inflated here.
    super.onCreate(pSavedInstanceState);

    setContentView(R.layout.activity_main);
    // Binds the first child of the content frame, the root that setContentView just inflated, so
    // the binding and the findViewById lookups below refer to the same views.
    binding = ActivityMainBinding.bind(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

    bottomNavigation = findViewById(R.id.bottomNavigation);
    viewPager = findViewById(R.id.bottomViewPager);

    // The PopupMenu only serves as a Menu container, so the bottom bar's items can be defined in a
    // menu resource.
    final PopupMenu popupMenu =
        new PopupMenu(this, null);
    final Menu menu = popupMenu.getMenu();
    final MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.menu_bottom_navigation, menu);

    // build the bottom navigation items from the menu resource
    final ArrayList<AHBottomNavigationItem> items = new ArrayList<>();
    if (menu != null)
    {
      // Each menu item becomes one bar item with the same title and icon, in menu order. That
      // order is what the POSITION_ indexes rely on.
      for (int i = 0; i < menu.size(); i++)
      {
        final MenuItem item = menu.getItem(i);
        items.add(new AHBottomNavigationItem(String.valueOf(item.getTitle()), item.getIcon()));
      }
      // Existing items are cleared first, so running this again cannot duplicate tabs.
      bottomNavigation.removeAllItems();
      bottomNavigation.addItems(items);
    }

    pagerAdapter =
        new SpecialOffersPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    // A limit of 4 pages on each side covers all four tabs, so every tab fragment stays alive and
    // mFragmentsList entries can be used directly.
    viewPager.setOffscreenPageLimit(4);

    bottomNavigation.setBehaviorTranslationEnabled(false);
    bottomNavigation.setAccentColor(getResources().getColor(R.color.key_color));
    bottomNavigation.setInactiveColor(getResources().getColor(R.color.dark_background));
    bottomNavigation.setDefaultBackgroundColor(getResources().getColor(R.color.ahb_background));
    // Tab taps go through tabSelectedListener, which moves the pager and refreshes the chosen tab.
    bottomNavigation.setOnTabSelectedListener(tabSelectedListener);

    // On API 23 and up without fine location, permission is requested with code 1 and the location
    // call is left to onRequestPermissionsResult. On older APIs the permission is granted at
    // install, so the call happens right away.
    boolean canRequestLocation = true;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    {
      if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
      {
        ActivityCompat.requestPermissions(
            this,
            new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
            1);

        canRequestLocation = false;
      }
    }

    if (canRequestLocation) {
      requestLocation(false);
    }

    // Result launchers have to be registered before the activity starts, so resultContract is set
    // up here rather than when it is first used.
    final ActivityResultHandler resultHandler =
        new ActivityResultHandler(this);
    resultContract =
        ImageUtils.registerActivityResult(this, resultHandler);
  }

  @Override
  public void onNewIntent(final Intent pIntent)
  {
    super.onNewIntent(pIntent);

    // Replacing the stored intent makes the next onResume and parseDeepLink read the new extras
    // and data rather than the launch intent's.
    setIntent(pIntent);
    try
    {
      // SHOW_EXPLORE takes precedence: when both flags are true, only the Explore tab is shown.
      if (pIntent.getBooleanExtra("SHOW_EXPLORE", false))
      {
        bottomNavigation.setCurrentItem(MainActivity.POSITION_EXPLORE);
        viewPager.setCurrentItem(MainActivity.POSITION_EXPLORE, false);
      } else if (pIntent.getBooleanExtra("SHOW_APPOINTMENTS", false))
      {
        bottomNavigation.setCurrentItem(MainActivity.POSITION_APPOINTMENTS);
        viewPager.setCurrentItem(MainActivity.POSITION_APPOINTMENTS, false);

        final Boolean showWaitingList =
            pIntent.getBooleanExtra("SHOW_WAIT_LIST_REQUESTS", false);

        if (showWaitingList)
        {
          // The instanceof check skips the wait-list switch if another fragment type sits at that
          // position.
          final Fragment fragment = pagerAdapter.mFragmentsList.get(MainActivity.POSITION_APPOINTMENTS);
          if (fragment instanceof AppointmentsFragment)
          {
            ((AppointmentsFragment) fragment).selectWaitListTab(true);
          }
        }
      }
    } catch (Exception pE)
    {
      // Any failure while switching tabs is logged and swallowed, so a bad intent cannot crash
      // onNewIntent.
      ErrorLogger.log(pE, pE);
    }
  }

  @Override
  public void onPause()
  {
    super.onPause();
    try
    {
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered.
      // The catch keeps a pause without a matching registration from crashing.
      unregisterReceiver(upgradeReceiver);
      unregisterReceiver(pushReceiver);
    } catch (Exception pE)
    {
      ErrorLogger.log(pE, pE);
    }
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // The receivers are registered on every resume and removed on every pause, so broadcasts are
    // only handled while the screen is in the foreground.
    ContextCompat.registerReceiver(this, pushReceiver, pushFilter,
        ContextCompat.RECEIVER_NOT_EXPORTED);
    ContextCompat.registerReceiver(this, upgradeReceiver, upgradeFilter,
        ContextCompat.RECEIVER_NOT_EXPORTED);

    final Bundle extras = getIntent().getExtras();

    // While an add-card deep link is pending, resume stops here: no tab switch, version check or
    // new link parse. The target is cleared only by a handled Profile back press, or by a later
    // resume once it has been cleared.
    if (isAddCardFlow()) {
      return;
    }

    // An onboarding launch opens Explore once. The extra is removed so later resumes skip this
    // branch, and deep-link parsing is skipped for this resume.
    if (extras != null && extras.containsKey("fromOnboarding"))
    {
      bottomNavigation.setCurrentItem(MainActivity.POSITION_EXPLORE);
      viewPager.setCurrentItem(MainActivity.POSITION_EXPLORE, false);
      getIntent().removeExtra("fromOnboarding");
      return;
    }

    // Shared scheduling state is kept only when the intent flags a cancelled norm transaction;
    // every other resume that reaches here clears it.
    if (!getIntent().getBooleanExtra("extra_norm_transaction_cancelled", false))
    {
      SchedulingHelper.clearInstance();
    }

    deepLinkTarget = "";

    // The version checker is created lazily as a shared instance, and a check runs on every resume
    // that reaches this point.
    if (AppVersionChecker.instance == null) {
      AppVersionChecker.instance = new AppVersionChecker();
    }
    AppVersionChecker.instance.checkAppVersion(this);

    if (extras != null)
    {
      // After a login, true opens Appointments and false opens Explore. The extra is then removed
      // so the choice applies once.
      if ((extras.containsKey("justLoggedIn")))
      {
        final Boolean justLoggedIn =
            getIntent().getBooleanExtra("justLoggedIn", false);
        if (justLoggedIn)
        {
          bottomNavigation.setCurrentItem(MainActivity.POSITION_APPOINTMENTS);
        } else {
          bottomNavigation.setCurrentItem(MainActivity.POSITION_EXPLORE);
        }
        getIntent().removeExtra("justLoggedIn");
      } else if (extras.containsKey("tab"))
      {
        // The tab may arrive as a String or an int. For example "2" parses to 2. A null or empty
        // string falls back to getInt, and "abc" is recorded to Crashlytics and becomes -1.
        int tab;
        try
        {
          final String tabString =
              extras.getString("tab");

          if (tabString != null && tabString.length() > 0)
          {
            tab = Integer.parseInt(tabString);
          } else
          {
            tab = extras.getInt("tab", -1);
          }
        } catch (final Exception pE)
        {
          FirebaseCrashlytics.getInstance().recordException(pE);
          tab = -1;
        }

        // Only tabs of 0 or more clear the extra. A -1 from bad input stays in the intent and is
        // parsed again on the next resume.
        if (tab > -1)
        {
          getIntent().removeExtra("tab");
          // Tab 0, and any value above pagerAdapter.getCount(), removes the extra without switching
          // pages. The card-saved dialog below is still shown for any tab of 0 or more.
          if (tab > 0 && tab <= pagerAdapter.getCount())
          {
            if (bottomNavigation != null)
            {
              bottomNavigation.setCurrentItem(tab);
              viewPager.setCurrentItem(tab, false);
            }
          }

          if (extras.containsKey("paymentMethodSavedBusinessName"))
          {
            final String businessName = extras.getString("paymentMethodSavedBusinessName");
            // This local shadows the businessKey field, which stays unchanged here.
            final String businessKey = extras.getString("businessKey");

            final CardOnFileSavedDialog dialog = new CardOnFileSavedDialog();
            dialog.businessName = businessName;
            dialog.businessKey = businessKey;
            dialog.setOnOkClick(paymentListener);
            dialog.show(getSupportFragmentManager(), CardOnFileSavedDialog.class.getName());

            // Removing both extras shows the card-saved dialog only once, even after later
            // resumes.
            getIntent().removeExtra("paymentMethodSavedBusinessName");
            getIntent().removeExtra("businessKey");
          }
        }
      } else if (extras.containsKey("extra_norm_transaction_cancelled") && getIntent().getBooleanExtra("extra_norm_transaction_cancelled", false))
      {
        /*
         * A norm transaction was cancelled: reopen the business in SchedulingActivity on its
         * Services tab so it can be refreshed. The business key is handed over through the
         * SchedulingHelper.
         */
        deepLinkTarget = "";
        // Removing the flag stops the next resume from opening SchedulingActivity again.
        getIntent().removeExtra("extra_norm_transaction_cancelled");
        final BusinessModel business = new BusinessModel();
        // The key comes from the field, which holds the key of the last parsed deep link.
        business.setBusinessKey(businessKey);
        SchedulingHelper.getInstance().setBusiness(business);
        final Intent intent = new Intent(MainActivity.this, SchedulingActivity.class);
        intent.putExtra("deep_linking_navigation_target", "services");
        intent.putExtra("extra_norm_transaction_cancelled", true);
        intent.putExtra("deepLinking", true);
        startActivity(intent);
        // Returning skips parseDeepLink for this resume.
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left);
        return;
      }
    }

    try
    {
      // Parse errors are logged so the rest of resume is not affected.
      parseDeepLink();
    } catch (final Exception pE)
    {
      ErrorLogger.log(pE, pE);
    }
  }

  @Override
  public void onRequestPermissionsResult(
      final int pRequestCode,
      final String[] pPermissions,
      final int[] pGrantResults)
  {
    super.onRequestPermissionsResult(pRequestCode, pPermissions, pGrantResults);

    // Runs on any outcome of request 1. When the permission was denied, requestLocation falls back
    // to the last known location.
    if (pRequestCode == 1)
    {
      requestLocation(false);
    }
  }

  @Override
  public String getTelemetryPage()
  {
    // Names this screen for the telemetry calls in the tab listener.
    return getString(R.string.telemetry_page_main);
  }

  // endregion

  // region Deep links

  @SuppressWarnings("deprecation")
  public final void parseDeepLink()
  {
    final Intent intent = getIntent();
    // With no URI attached there is nothing to route, and the fields keep their values.
    final Uri data = intent.getData();

    if (null == data)
    {
      return;
    }

    final String deepLink =
        data.toString();

    // Clearing the data consumes the link, so later resumes of the same intent do not look it up
    // again.
    intent.setData(null);

    String businessKeyValue = null;

    // Lower-casing these segments lets the lower-case patterns below match capitalised links too.
    final String uri =
        deepLink.replace("Scheduling", "scheduling")
            .replace("Promotion", "promotion")
            .replace("MarketingMessageCode", "marketingMessageCode");

    // Matching uses find(), so a pattern matches anywhere in the URI. The branches are ordered
    // from specific to general because the last one, /scheduling/(\w+), matches every scheduling
    // path.
    if (Pattern.compile("/scheduling/(\\w+)/services").matcher(uri).find())
    { // services page
      // For "/scheduling/abc/services", the split after "/scheduling/" gives "abc/services", and
      // the part before the next "/" gives the key "abc".
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      deepLinkTarget = "services";
    } else if (Pattern.compile("/scheduling/(\\w+)/classes").matcher(uri).find())
    { // classes page
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      deepLinkTarget = "classes";
    } else if (Pattern.compile("/scheduling/(\\w+)/workshops").matcher(uri).find())
    { // workshops page
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      deepLinkTarget = "workshops";
    } else if (Pattern.compile("/scheduling/(\\w+)/offers").matcher(uri).find())
    { // offers page
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      // Offers links open the services screen.
      deepLinkTarget = "services";
    } else if (Pattern.compile("/scheduling/(\\w+)/promotion/(\\w+)\\?cid=(\\w+)&marketingMessageCode=(\\w+)").matcher(uri).find())
    { // promotion code
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      promotionId = uri.split("/promotion/")[1].split("\\?")[0];
      // Takes the text after the last "=". For "?cid=7&marketingMessageCode=M1" that is "M1".
      marketingMessageCode = uri.split("=")[uri.split("=").length - 1];

      deepLinkTarget = "deals";
    } else if (Pattern.compile("/scheduling/(\\w+)/promotion/(\\w+)\\?marketingMessageCode=(\\w+)").matcher(uri).find())
    { // promotion code
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      promotionId = uri.split("/promotion/")[1].split("\\?")[0];
      // With a single "=" in the URI, index 1 is the code. For "?marketingMessageCode=M1" that is
      // "M1".
      marketingMessageCode = uri.split("=")[1];

      deepLinkTarget = "deals";
    } else if (Pattern.compile("/scheduling/(\\w+)/promotion/(\\w+)").matcher(uri).find())
    { // promotion code
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      // The part before any "?" is kept, so "/promotion/P5?x=1" gives "P5".
      promotionId = uri.split("/promotion/")[1].split("\\?")[0];

      deepLinkTarget = "deals";
    } else if (Pattern.compile("/preferences/savecard\\?biz=(\\w+)&CID=(\\w+)").matcher(uri).find())
    { // save card to file (preferences/savecard?biz=testp&CID=#)
      // For "/preferences/savecard?biz=abc&CID=42", customerId becomes "42" and the business key
      // "abc".
      customerId = uri.split("/preferences/savecard\\?biz=")[1].split("&CID=")[1];
      businessKeyValue = uri.split("/preferences/savecard\\?biz=")[1].split("&CID=")[0];

      deepLinkTarget = "businessPreferencesAddCard";

      // A logged-out user is sent to ValidateEmailActivity through the navigator activity's
      // launcher, with the business already stored in SchedulingHelper. The business lookup below
      // still runs in both cases.
      if (!AppSession.isLoggedIn()) {
        final BusinessModel business = new BusinessModel();
        business.setBusinessKey(businessKeyValue);
        SchedulingHelper.getInstance().setBusiness(business);

        Bundle bundle = new Bundle();
        bundle.putBoolean("validateAgain", true);
        bundle.putString("fromUI", "tabsheader");

        final ActivityNavigator navigator = mRootCoordinator.navigator;
        final BaseActivity navigatorActivity = navigator.activity;
        final ActivityResultLauncher<Intent> launcher = navigatorActivity.resultContract;
        final BundleExtrasLauncher1 extrasApplier = new BundleExtrasLauncher1(bundle);
        final Intent validateIntent = new Intent(navigatorActivity, ValidateEmailActivity.class);
        extrasApplier.invoke(validateIntent);
        launcher.launch(validateIntent, null);
        navigator.slideInFromLeft();
      }
    } else if (Pattern.compile("/scheduling/(\\w+)/checkout\\?transactionRequest=NORM_(\\w+)").matcher(uri).find())
    { // norm listener
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];
      // The id keeps its prefix, so "checkout?transactionRequest=NORM_X1" gives "NORM_X1".
      normTransactionId = uri.split("/checkout\\?transactionRequest=")[1];

      deepLinkTarget = "norm";
    } else if (Pattern.compile("/scheduling/(\\w+)\\?id=NORM_(\\w+)").matcher(uri).find())
    { // norm listener for scheduling with deep linking (scheduling/testp?id=norm_ID#)
      // For "/scheduling/abc?id=NORM_X1" the key is "abc" and the transaction id "NORM_X1".
      businessKeyValue = uri.split("/scheduling/")[1].split("\\?id=")[0];
      normTransactionId = uri.split("/scheduling/")[1].split("\\?id=")[1];

      deepLinkTarget = "norm";
    } else if (Pattern.compile("/scheduling/(\\w+)/listing").matcher(uri).find())
    { // listing page for scheduling with deep linking (scheduling/testp/listing)
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];

      deepLinkTarget = "listing";
    } else if (Pattern.compile("/scheduling/(\\w+)").matcher(uri).find())
    { // scheduling page with deep linking
      // Any other scheduling path, such as "/scheduling/abc/other", opens services for "abc".
      businessKeyValue = uri.split("/scheduling/")[1].split("/")[0];

      deepLinkTarget = "services";
    }

    // If no pattern matched, no request is sent. Otherwise a loading dialog is shown and the
    // business is fetched from "public/business/<key>". MainActivityCallback with code 0 receives
    // the response.
    if (null != businessKeyValue)
    {
      businessKey = businessKeyValue;

      LoadingDialogManager.getInstance().show(this);

      final String url =
          PathBuilder.build("public/business/", businessKeyValue);

      final MainActivityCallback callback = new MainActivityCallback(this, 0);

      ApiClient.getInstance()
          .get(url,
              new HashMap<String, String>(),
              callback);
    }
  }

  // endregion

  // region Public methods

  public boolean isAddCardFlow() {
    // The null check keeps this usable before any link has been parsed.
    return deepLinkTarget != null && deepLinkTarget.equals("businessPreferencesAddCard");
  }

  @SuppressWarnings({"deprecation", "unchecked", "rawtypes"})
  public void requestLocation(final boolean pTest)
  {
    // The location provider is a lazily created shared instance.
    if (null == LastLocationProvider.instance) {
      LastLocationProvider.instance = new LastLocationProvider();
    }

    final LastLocationProvider provider =
        LastLocationProvider.instance;

    final MutableLiveData<ExploreLocationModel> locationData =
        (MutableLiveData<ExploreLocationModel>) exploreLocation;

    if (pTest)
    {
      // This path runs when the settings-resolution screen returns with code 2.
      locationData.postValue(LastLocationProvider.getLastLocation() == null ? null
          : ReviewAndBookUtilsKt.geocodeLocation(this, LastLocationProvider.getLastLocation()));
    } else
    {
      final CallbackDispatcher dispatcher = new CallbackDispatcher(this, locationData);

      // Permission is checked again because this method is also reached after a denied request.
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
      {
        // high accuracy request, 10 s interval, 5 s fastest interval
        final LocationRequest request = LocationRequest.create();
        request.setInterval(10000L);
        request.setFastestInterval(5000L);
        // The existing comment's values: updates every 10000 ms, no faster than every 5000 ms.
        request.setPriority(100);

        final ArrayList<LocationRequest> requests = new ArrayList<>();
        requests.add(request);

        // check the device location settings before asking for updates
        final LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addAllLocationRequests(requests).build();
        final Task<LocationSettingsResponse> task = LocationServices.getSettingsClient(this).checkLocationSettings(settingsRequest);
        // Listeners tied to this activity are removed when it stops. On success,
        // SchedulingCallbackHolder gets the provider, the request and the dispatcher that posts
        // into exploreLocation.
        task.addOnSuccessListener(this, new SchedulingCallbackHolder(provider, this, request, dispatcher));

        final CallbackDispatcher failureDispatcher = new CallbackDispatcher(this, dispatcher);
        // The failure path wraps the same dispatcher, so results from either path end up in the
        // same LiveData.
        task.addOnFailureListener(this, failureDispatcher);
      } else
      {
        // Without permission, the last known location, which may be null, is delivered directly.
        dispatcher.deliverLocation(LastLocationProvider.getLastLocation());
      }
    }
  }

  // endregion

  public final void linkUserProfile()
  {
    // Shows a loading dialog and POSTs empty parameters to "user/profile/link/<customerId>".
    // MessageFormat writes a null customerId as the text "null". MainActivityCallback with code 1
    // handles the reply.
    LoadingDialogManager.getInstance().show(this);

    final Map<String, String> parms =
        new HashMap<>();
    final String uri =
        MessageFormat.format("user/profile/link/{0}", customerId);

    ApiClient.getInstance()
        .post(uri,
            parms,
            new MainActivityCallback(this, 1));
  }

  public void refreshAppointments()
  {
    // The fragment is cast without a check, so the Appointments position must hold an
    // AppointmentsFragment.
    final Fragment fragment = pagerAdapter.mFragmentsList.get(MainActivity.POSITION_APPOINTMENTS);
    ((AppointmentsFragment) fragment).refreshSelectedTab();
  }

  // region ActivityResult

  @Override
  public void onActivityResult(final int pRequestCode, final int pResultCode, final Intent pData)
  {
    super.onActivityResult(pRequestCode, pResultCode, pData);

    switch (pRequestCode)
    {

      case 1002:
        // The appointments list is refreshed only for an OK result whose cancellation extra equals
        // 1. Under RESULT_OK, pData must be non-null.
        if (pResultCode == Activity.RESULT_OK)
        {
          final int result = pData.getIntExtra("CLASS_REBOOK_ACTIVITY_CANCELATION_RESULT", -1);
          if (result == 1)
          {
            refreshAppointments();
          }
        }
        break;

      case LOCATION_RESOLUTION_REQUEST_CODE:
        // Runs after the location-settings resolution for any result code, posting the last known
        // location.
        requestLocation(true);
        break;

    }
  }

  // endregion

  // region Back navigation

  @Override
  public void onBackPressed()
  {

    // From Favorites, Appointments or an unhandled Profile back it returns to Explore. On Explore,
    // a press that no inner fragment handles goes to the default handling and closes the activity.
    switch (bottomNavigation.getCurrentItem()) {
      case POSITION_EXPLORE: {
        // only deal with inner Explore fragments if Explore tab is the current one

        final SmartSearchHostFragment f =
            (SmartSearchHostFragment) pagerAdapter.mFragmentsList.get(POSITION_EXPLORE);
        // isAdded guards against reading the child manager of a fragment that is not attached.
        if (f != null && f.isAdded()) {
          // Child fragments are checked in the order the manager returns them.
          for (Fragment fragment : f.getChildFragmentManager().getFragments()) {

            // the first visible Explore inner fragment handles the back press
            if (fragment.isVisible() && fragment instanceof app.explore.ExploreBaseFragment) {
              ((app.explore.ExploreBaseFragment) fragment).goBack();

              return;
            }
          }
        }

        // No inner fragment handled the press, so the default handling closes the activity.
        super.onBackPressed();
        return;
      }
      case POSITION_PROFILE: {
          // only deal with inner Profile fragments if Profile tab is the current one

          final ProfileFragment f = (ProfileFragment) pagerAdapter.mFragmentsList.get(POSITION_PROFILE);

          if (f != null && f.isVisible() && f.handleBackPress()) {
            // clear the deeplink target if we've returned to the profile base screen
            deepLinkTarget = "";

            return;
          }

        // fall through if the profile fragment did not handle the back press
      }
      // Profile reaches these cases by falling through when it did not handle the press.
      case POSITION_FAVORITES_AND_REBOOK:
      case POSITION_APPOINTMENTS: {
        // handle a back click from any of these pages by going to the Explore tab
        bottomNavigation.setCurrentItem(POSITION_EXPLORE);
        viewPager.setCurrentItem(POSITION_EXPLORE, false);

        return;
      }

      }
    }

  // endregion

  // region Listeners

  public final AHBottomNavigation.OnTabSelectedListener tabSelectedListener =
      new AHBottomNavigation.OnTabSelectedListener()
      {

        @Override
        public boolean onTabSelected(final int pPosition, final boolean pWasSelected)
        {
          // The page changes without animation, and the soft keyboard is hidden before the per-tab
          // work runs.
          viewPager.setCurrentItem(pPosition, false);

          final InputMethodManager imm =
              (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
          imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
              0);

          switch (pPosition)
          {

            case POSITION_EXPLORE:

              mTelemetryHelper.trackAction(MainActivity.this,
                  getTelemetryPage(),
                  getString(R.string.telemetry_action_main_select_explore));

              // Both casts rely on POSITION_EXPLORE holding a SmartSearchHostFragment.
              final Fragment explore = pagerAdapter.mFragmentsList.get(pPosition);
              final SmartSearchHostFragment exploreHostFragment = (SmartSearchHostFragment) explore;

                if (null != exploreHostFragment && exploreHostFragment.isAdded()) {
                  for (final Fragment fragment : exploreHostFragment.getChildFragmentManager().getFragments()) {
                    // Only the first visible inner fragment is told it is shown again.
                    if (fragment.isVisible()) {
                      fragment.onHiddenChanged(false);
                      break;
                    }
                  }
                }
            break;

            case POSITION_FAVORITES_AND_REBOOK:

              mTelemetryHelper.trackAction(MainActivity.this,
                  getTelemetryPage(),
                  getString(R.string.telemetry_action_main_select_favorites));

              // Logged-out users are sent to email validation, and the tab's own content is not
              // refreshed.
              if (AppSession.isLoggedIn())
              {
                final Fragment favoritesFragment = pagerAdapter.mFragmentsList.get(pPosition);
                if (favoritesFragment != null)
                {
                  ((FavoritesRebookContainerFragment) favoritesFragment).refresh();
                }
              } else
              {
                // Only logged-in users get the Favorites refresh.
                launchValidateEmail(MainActivity.this, pPosition);
              }
              break;

            case POSITION_APPOINTMENTS:

              mTelemetryHelper.trackAction(MainActivity.this,
                  getTelemetryPage(),
                  getString(R.string.telemetry_action_main_select_appointments));

              if (AppSession.isLoggedIn())
              {
                final Fragment fragment = pagerAdapter.mFragmentsList.get(pPosition);

                final AppointmentsFragment appointmentsFragment =
                    (AppointmentsFragment) fragment;
                if (appointmentsFragment != null)
                {
                  // The page view is tracked before the selected appointments tab reloads.
                  appointmentsFragment.trackPageView();
                  appointmentsFragment.refreshSelectedTab();
                }
              } else
              {
                launchValidateEmail(MainActivity.this, pPosition);
              }
              break;

            case POSITION_PROFILE:

              mTelemetryHelper.trackAction(MainActivity.this,
                  getTelemetryPage(),
                  getString(R.string.telemetry_action_main_select_profile));

              if (AppSession.isLoggedIn())
              {
                final ProfileFragment profileFragment =
                    (ProfileFragment) pagerAdapter.mFragmentsList.get(pPosition);
                if (profileFragment != null)
                {
                  profileFragment.trackPageView();
                  // The profile is loaded with true on every selection by a logged-in user.
                  profileFragment.loadProfile(true);
                }
              } else
              {
                launchValidateEmail(MainActivity.this, pPosition);
              }
              break;

          }

          // Returns true in every case, so the bar marks the tab selected even when login is
          // required.
          return true;
        }

      };

  /**
   * Opens ValidateEmailActivity from the navigator's activity, tagged as coming from this screen,
   * and then runs the navigator's slide-in transition.
   */
  public static void launchValidateEmail(MainActivity activity, int position) {
    final Intent intent = new Intent(activity, ValidateEmailActivity.class);
    intent.putExtra("fromUI", "MAIN_ACTIVITY");
    // The position is sent as a String, so position 2 becomes "2".
    intent.putExtra("tab", String.valueOf(position));
    final ActivityNavigator navigator = activity.mRootCoordinator.navigator;
    navigator.activity.startActivity(intent);
    navigator.slideInFromLeft();
  }

  /**
   * Set as the OK action of the card-saved dialog shown in onResume.
   */
  public final View.OnClickListener paymentListener =
      new ClickDispatcher(this);

  // endregion

  /**
   * The receiver of the "upgrade" broadcast. It holds the screen it was made for, from which the
   * update dialog's button opens the store page (DialogActionListener).
   */
  public abstract static class PushReceiver extends BroadcastReceiver
  {
    /** Unused request code, as in the other screens' dialog listeners. */
    public static final int DEFAULT_CODE = 0;

    /**
     * Set once in the constructor; for upgradeReceiver it is this MainActivity.
     */
    public final Activity activity;

    public PushReceiver(final Activity activity)
    {
      this.activity = activity;
    }
  }
}
