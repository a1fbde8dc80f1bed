/*
 * Routes activity results back to the screen or fragment that launched them. Each constructor
 * stores one target together with a numeric type, and invoke switches on that type and casts the
 * stored target back to its class. It then reacts to the result code and extras by updating
 * fields, views, the saved profile or search parameters, or by starting, reloading or finishing
 * screens. The handler keeps no state beyond the pair fixed at construction, and all changes land
 * on the target. It implements Kotlin's Function1, so it fits any one-argument callback receiving
 * an ActivityResult, and every branch returns null.
 */
package app.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.rebook.ProviderModel;
import com.app.peldevik.model.scheduling.BusinessImageModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.account.ProfileActivity;
import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import com.app.schedulicity.ui.activity.login.RegisterActivity;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity;
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.api.ApiClient;
import app.scheduling.ServiceProviderResponseListener;
import app.preferences.business.AccountFragment;
import app.preferences.business.ProfileFragment;
import app.scheduling.classes.ServicesFragment;
import app.explore.SearchResultsFragment;
import app.viewmodel.coroutines.SearchViewModel;
import app.norm.support.AppPreferences;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;
import androidx.core.content.ContextCompat;
import androidx.activity.result.ActivityResult;
import kotlin.jvm.functions.Function1;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One class and one switch serve fourteen target kinds, so supporting another screen means adding
 * a constructor, a type number and a case together.
 */
public final class ActivityResultHandler implements Function1 {
    /**
     * Selects the branch in invoke; only the constructors set it, to 0 through 13, and 13 has no
     * case label of its own, so it falls to the default branch.
     */
    public final int type;
    /**
     * The screen or fragment that receives the result; its runtime class must match the class its
     * branch casts it to, or invoke throws ClassCastException.
     */
    public final Object target;

    @Override
    public final Object invoke(Object value) {
        // Every branch casts value to ActivityResult, so any other argument throws before a result
        // code is read.
        switch (this.type) {
            case 0: {
                final ProfileActivity profileActivity = (ProfileActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                Intent data = activityResult.getData();
                int resultCode = activityResult.getResultCode();
                // A state/province pick copies the STATE text and the ID (0 when that extra is
                // missing) onto the profile screen; with null data nothing changes.
                if (resultCode != ProfileActivity.RESULT_CODE_STATE_PROVINCE) {
                    // The instanceof test rejects both a missing extra and one of another type, so
                    // the cast on the next line cannot fail.
                    if (resultCode == ProfileImageActivity.RESULT_CODE_PROFILE_IMAGE && data != null && data.getSerializableExtra("new_profile_picture_key") instanceof BusinessImageModel) {
                        final BusinessImageModel businessImageModel = (BusinessImageModel) data.getSerializableExtra("new_profile_picture_key");
                        // The image URL is "http:" followed directly by the model's path and then
                        // its file name, with no separator added, so the path has to carry
                        // everything after the scheme up to the file name.
                        final StringBuilder sb = new StringBuilder();
                        sb.append("http:");
                        sb.append(businessImageModel.getPath());
                        sb.append(businessImageModel.getFileName());
                        Picasso.get().load(sb.toString()).into(profileActivity.profileImageView, null);
                    }
                }
                else if (data != null) {
                    profileActivity.stateTextView.setText(data.getStringExtra("STATE"));
                    profileActivity.stateProvinceId = data.getIntExtra("ID", 0);
                }
                return null;
            }
            case 1: {
                final RegisterActivity registerActivity = (RegisterActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // Only result code 101 acts here; any other code leaves the registration screen
                // open.
                if (activityResult.getResultCode() == 101) {
                    // A null calling activity means this screen was not started for a result, so
                    // no caller is waiting for one; MainActivity is opened instead with
                    // justLoggedIn true and tab "2".
                    if (registerActivity.getCallingActivity() == null) {
                        final Intent intent = new Intent(registerActivity, MainActivity.class);
                        intent.putExtra("justLoggedIn", true);
                        intent.putExtra("tab", String.valueOf(2));
                        registerActivity.startActivity(intent);
                    }
                    else {
                        registerActivity.setResult(Activity.RESULT_OK);
                    }
                    // finish runs on both paths, and the slide transition is set right after it so
                    // the animation applies to this screen's exit.
                    registerActivity.finish();
                    registerActivity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                }
                return null;
            }
            case 2: {
                final ValidateEmailActivity validateEmailActivity = (ValidateEmailActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Login and register results are both forwarded, but destination starts at the
                // login code, so the register code itself is never passed on.
                if (resultCode == ValidateEmailActivity.RESULT_CODE_LOGIN || resultCode == ValidateEmailActivity.RESULT_CODE_REGISTER) {
                    final boolean classBooking = validateEmailActivity.getIntent().getBooleanExtra("class_booking", false);
                    // The launching intent's flags are tested in a fixed order and the first true
                    // one wins: class or group class booking give the class-login code, then
                    // workshop, then wait list; with workshop_booking and join_wait_list both true
                    // the workshop code is chosen.
                    int destination = ValidateEmailActivity.RESULT_CODE_LOGIN;
                    if (classBooking) {
                        destination = ValidateEmailActivity.RESULT_CODE_SCHEDULING_CLASS_LOGIN;
                    }
                    else if (validateEmailActivity.getIntent().getBooleanExtra("group_class_booking", false)) {
                        destination = ValidateEmailActivity.RESULT_CODE_SCHEDULING_CLASS_LOGIN;
                    }
                    else if (validateEmailActivity.getIntent().getBooleanExtra("workshop_booking", false)) {
                        destination = ValidateEmailActivity.RESULT_CODE_SCHEDULING_WORKSHOP_LOGIN;
                    }
                    else if (validateEmailActivity.getIntent().getBooleanExtra("join_wait_list", false)) {
                        destination = ValidateEmailActivity.RESULT_CODE_CALENDAR_PROVIDER_WAITLIST_LOGIN;
                    }
                    // The chosen code goes to mRootCoordinator.finishWithResult; the class,
                    // workshop and wait-list codes are the ones the calendar, provider, workshop
                    // and scheduling branches below test for.
                    validateEmailActivity.mRootCoordinator.finishWithResult(destination);
                }
                return null;
            }
            case 3: {
                final MainActivity mainActivity = (MainActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Code 3 links the user profile, as does the e-mail screen's login (1) in the
                // save-card flow. Code 999 refreshes appointments only when data has "upcoming"
                // true. Any other code resets deepLinkTarget.
                if (resultCode != 3 && !(resultCode == ValidateEmailActivity.RESULT_CODE_LOGIN && mainActivity.isAddCardFlow())) {
                    if (resultCode != 999) {
                        mainActivity.deepLinkTarget = "";
                    }
                    else {
                        // Result 999 with no data, or with upcoming false, does nothing, and
                        // unlike other codes it leaves deepLinkTarget untouched.
                        final Intent data = activityResult.getData();
                        if (data != null && data.getBooleanExtra("upcoming", false)) {
                            mainActivity.refreshAppointments();
                        }
                    }
                }
                else {
                    mainActivity.linkUserProfile();
                }
                return null;
            }
            case 4: {
                final AddressActivity addressActivity = (AddressActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // Result code 1 with data carries the picked state: STATE becomes the area code
                // text and ID, 0 when that extra is missing, becomes contactId.
                if (activityResult.getResultCode() == 1) {
                    final Intent data = activityResult.getData();
                    if (data != null) {
                        addressActivity.areaCode.setText(data.getStringExtra("STATE"));
                        addressActivity.contactId = data.getIntExtra("ID", 0);
                        try {
                            // The saved profile JSON is read from AppPreferences, its
                            // ContactInfo.StateAbbreviation replaced with the text just shown, and
                            // the whole object written back through AppSession.setProfile so the
                            // stored profile follows the on-screen choice.
                            final String profileJson = AppPreferences.getInstance().preferences.getString("profile", "");
                            final JSONObject profile = new JSONObject(profileJson);
                            final JSONObject contactInfo = profile.getJSONObject("ContactInfo");
                            contactInfo.put("StateAbbreviation", addressActivity.areaCode.getText().toString());
                            profile.put("ContactInfo", contactInfo);
                            app.prefs.AppSession.getInstance().setProfile(profile.toString());
                        }
                        catch (Exception ex) {
                            // A profile that cannot be parsed or has no ContactInfo object ends up
                            // here; the failure is logged and reported to Crashlytics, and the
                            // screen keeps its new values even though the stored profile was not
                            // updated.
                            Logger.log(ex);
                            final FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                            crashReporter.recordException(ex);
                        }
                        // Sits outside the try, so the submit state is recomputed whether or not
                        // the profile update succeeded.
                        addressActivity.updateSubmitState();
                    }
                }
                return null;
            }
            case 5: {
                final CalendarActivity calendarActivity = (CalendarActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Code 1 reloads the client profile with true and the wait-list login code with
                // false, each after calling LoadingDialogManager.update on the activity; any other
                // code is ignored.
                if (resultCode != 1) {
                    if (resultCode == ValidateEmailActivity.RESULT_CODE_CALENDAR_PROVIDER_WAITLIST_LOGIN) {
                        LoadingDialogManager.getInstance().update(calendarActivity);
                        calendarActivity.loadClientProfile(false);
                    }
                }
                else {
                    LoadingDialogManager.getInstance().update(calendarActivity);
                    calendarActivity.loadClientProfile(true);
                }
                return null;
            }
            case 6: {
                final PostSchedulingActivity postSchedulingActivity = (PostSchedulingActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // i is the index into jsonArray of the appointment being checked; it is read
                // before the check and advanced only after a match.
                final int selectedIndex = postSchedulingActivity.i;
                // checks whether the newest calendar event matches the appointment at the current index
                boolean eventFound;
                try {
                    final JSONObject detailJson = postSchedulingActivity.jsonArray.getJSONObject(selectedIndex);
                    final String startTimeString = detailJson.getString("StartDate");
                    final String endTimeString = detailJson.getString("EndDate");
                    // Swapping "T" for a space puts the API timestamps into the pattern's shape;
                    // parsing uses the device's default time zone, and parse ignores any text
                    // after the seconds, such as fractions.
                    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    final Date startDate = simpleDateFormat.parse(startTimeString.replace("T", " "));
                    final Date endDate = simpleDateFormat.parse(endTimeString.replace("T", " "));
                    final JSONObject business = detailJson.getJSONObject("Business");
                    // The expected title is the localized appointment_at text, a space and the
                    // business name; the expected description is the first appointment's service
                    // or class name, followed by " with " and the provider's name when a Provider
                    // object exists.
                    final String title = postSchedulingActivity.getString(R.string.appointment_at) + " "
                            + business.getString("BusinessName");
                    String description = detailJson.getJSONArray("Appointments").getJSONObject(0).getString("ServiceOrClassName");
                    if (detailJson.getJSONArray("Appointments").getJSONObject(0).has("Provider")) {
                        description = description + " with " + detailJson.getJSONArray("Appointments").getJSONObject(0)
                                .getJSONObject("Provider").getString("Name");
                    }
                    // Events are sorted by _id ascending, so moveToLast lands on the row with the
                    // highest id.
                    final Cursor query = postSchedulingActivity.getContentResolver().query(Uri.parse("content://com.android.calendar/events"), new String[] { "_id as max_id", "dtstart", "dtend", "title", "description" }, null, null, "_id");
                    if (query != null) {
                        try {
                            // A null title or description makes the checks below throw into the
                            // outer catch, which counts as no match; the finally still closes the
                            // cursor.
                            query.moveToLast();
                            final long eventStart = query.getLong(query.getColumnIndex("dtstart"));
                            final long eventEnd = query.getLong(query.getColumnIndex("dtend"));
                            final String eventTitle = query.getString(query.getColumnIndex("title"));
                            final String eventDescription = query.getString(query.getColumnIndex("description"));
                            // All checks must pass: start and end in milliseconds equal to the
                            // parsed dates, an identical title, and a description that contains
                            // the expected text rather than equals it.
                            eventFound = startDate != null && endDate != null && eventStart == startDate.getTime()
                                    && eventEnd == endDate.getTime() && eventTitle.equals(title)
                                    && eventDescription.contains(description);
                        }
                        finally {
                            query.close();
                        }
                    }
                    else {
                        eventFound = false;
                    }
                }
                catch (Exception ex) {
                    Logger.log(ex);
                    final FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                    crashReporter.recordException(ex);
                    // JSON, parse and query failures are logged, reported and treated as no
                    // matching event.
                    eventFound = false;
                }
                // Without a match nothing happens: i stays put and no dialog is shown.
                if (eventFound) {
                    // After a match i advances and, while entries remain, addToCalendar is called
                    // for the next one, so each appointment is handled only after the previous one
                    // was confirmed.
                    final int nextIndex = ++postSchedulingActivity.i;
                    final JSONArray detailArray = postSchedulingActivity.jsonArray;
                    if (detailArray != null && nextIndex < detailArray.length()) {
                        postSchedulingActivity.addToCalendar(postSchedulingActivity.i);
                    }
                    else {
                        final String addedMessage = postSchedulingActivity.getResources().getString(R.string.added_to_calendar);
                        String message;
                        // For a two-entry array starting at index 0, i goes 0 to 1 and
                        // addToCalendar(1) is called, then 1 to 2; 2 is not below length 2 and 2 >
                        // 1 picks the plural message. A one-entry array ends at i = 1 and shows
                        // the single message.
                        if (postSchedulingActivity.i > 1) {
                            message = postSchedulingActivity.getResources().getString(R.string.added_to_calendar_multiple);
                        }
                        else {
                            message = addedMessage;
                        }
                        final AlertDialog.Builder builder = new AlertDialog.Builder(postSchedulingActivity, R.style.AlertDialogTheme);
                        builder.setMessage(message);
                        builder.setNeutralButton(postSchedulingActivity.getString(android.R.string.ok), null);
                        builder.show();
                    }
                }
                return null;
            }
            case 7: {
                final ServiceProviderActivity serviceProviderActivity = (ServiceProviderActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Code 1 closes the provider screen with the slide animation, the wait-list login
                // code refreshes the list and fetches the consumer profile again, and other codes
                // do nothing.
                if (resultCode != 1) {
                    if (resultCode == ValidateEmailActivity.RESULT_CODE_CALENDAR_PROVIDER_WAITLIST_LOGIN) {
                        serviceProviderActivity.adapter.notifyDataSetChanged();
                        LoadingDialogManager.getInstance().update(serviceProviderActivity);
                        // The profile request sends the current business name as businessKey, and
                        // its response goes to a ServiceProviderResponseListener built with this
                        // activity and the argument 1.
                        final HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
                        final ApiClient apiClient = ApiClient.getInstance();
                        apiClient.get("consumer/profile", hashMap, new ServiceProviderResponseListener(serviceProviderActivity, 1));
                    }
                }
                else {
                    serviceProviderActivity.finish();
                    serviceProviderActivity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                }
                return null;
            }
            case 8: {
                final WorkshopSessionActivity workshopSessionActivity = (WorkshopSessionActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // Sessions are fetched again only when the workshop login code came back and
                // AppSession reports a logged-in user; any other outcome leaves the screen as it
                // was.
                if (activityResult.getResultCode() == ValidateEmailActivity.RESULT_CODE_SCHEDULING_WORKSHOP_LOGIN && AppSession.isLoggedIn()) {
                    workshopSessionActivity.fetchBusinessSessions();
                }
                return null;
            }
            case 9: {
                final SchedulingActivity schedulingActivity = (SchedulingActivity) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Both login codes act only when AppSession reports a logged-in user.
                if (resultCode != ValidateEmailActivity.RESULT_CODE_SCHEDULING_CLASS_LOGIN) {
                    if (resultCode == ValidateEmailActivity.RESULT_CODE_SCHEDULING_WORKSHOP_LOGIN && AppSession.isLoggedIn()) {
                        final Intent intent = new Intent(schedulingActivity, WorkshopSessionActivity.class);
                        final ActivityRouter coordinator = schedulingActivity.coordinator;
                        // requireNonNull makes a missing coordinator or navigator throw
                        // NullPointerException at this point instead of on the call that follows.
                        Objects.requireNonNull(coordinator);
                        final ActivityNavigator navigator = coordinator.navigator;
                        Objects.requireNonNull(navigator);
                        navigator.activity.startActivity(intent);
                    }
                }
                else if (AppSession.isLoggedIn()) {
                    // A deal takes precedence: booking proceeds on the deals fragment when it
                    // exists and SchedulingHelper holds a deal; otherwise the classes fragment
                    // fetches business info with true.
                    if (schedulingActivity.dealsFragment != null && SchedulingHelper.getInstance().getDeal() != null) {
                        schedulingActivity.dealsFragment.proceedToBooking();
                    }
                    else {
                        schedulingActivity.classesFragment.fetchBusinessInfo(true);
                    }
                }
                return null;
            }
            case 10: {
                final AccountFragment accountFragment = (AccountFragment) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // Result code 2 with data replaces profileModel with the resultEdit extra, which
                // is null if that extra is missing, then reloads the child profile fragment when
                // one is set.
                if (activityResult.getResultCode() == 2) {
                    final Intent data = activityResult.getData();
                    if (data != null) {
                        accountFragment.profileModel = (ProfileModel) data.getSerializableExtra("resultEdit");
                        final ProfileFragment mProfileFragment = accountFragment.mProfileFragment;
                        if (mProfileFragment != null) {
                            mProfileFragment.loadProfile(false);
                        }
                    }
                }
                return null;
            }
            case 11: {
                final ProfileFragment profileFragment = (ProfileFragment) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final int resultCode = activityResult.getResultCode();
                // Here the new picture and the edited profile arrive under the edit-profile code,
                // while the profile-image code only triggers loadProfile(false), unlike the
                // ProfileActivity branch, which shows a picture under the profile-image code.
                if (resultCode != ProfileActivity.RESULT_CODE_EDIT_PROFILE) {
                    if (resultCode == ProfileImageActivity.RESULT_CODE_PROFILE_IMAGE) {
                        profileFragment.loadProfile(false);
                    }
                }
                else {
                    final Intent data = activityResult.getData();
                    if (data != null) {
                        // Picture and profile are handled independently, so a result can update
                        // either, both or neither; the URL is built exactly as in the
                        // ProfileActivity branch.
                        if (data.getSerializableExtra("new_profile_picture_key") instanceof BusinessImageModel) {
                            final BusinessImageModel businessImageModel = (BusinessImageModel) data.getSerializableExtra("new_profile_picture_key");
                            final StringBuilder sb = new StringBuilder();
                            sb.append("http:");
                            sb.append(businessImageModel.getPath());
                            sb.append(businessImageModel.getFileName());
                            Picasso.get().load(sb.toString()).into(profileFragment.profileImageView, null);
                        }
                        if (data.hasExtra("resultEdit")) {
                            profileFragment.bindProfile((ProfileModel) data.getSerializableExtra("resultEdit"), false);
                        }
                    }
                }
                return null;
            }
            case 12: {
                final ServicesFragment servicesFragment = (ServicesFragment) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                // Result code 1 with data replaces the whole filter state; provider and category
                // are assigned unconditionally, so a missing extra clears that filter.
                if (activityResult.getResultCode() == 1) {
                    final Intent data = activityResult.getData();
                    if (data != null) {
                        try {
                            servicesFragment.provider = (ProviderModel) data.getSerializableExtra("providerFilter");
                            servicesFragment.category = (ServiceModel.CategoryModel) data.getSerializableExtra("categoryFilter");
                            final List list = (List) data.getSerializableExtra("filteredServiceList");
                            // The displayed list is emptied first and then refilled, from
                            // filteredServiceList or, when that extra is absent, from allServices,
                            // so entries from the previous filter do not carry over.
                            servicesFragment.services.clear();
                            if (list != null) {
                                servicesFragment.services.addAll(list);
                                servicesFragment.servicesRecyclerView.getAdapter().notifyDataSetChanged();
                                // A filtered list highlights the button and puts filtersCount, 0
                                // when absent, into the service_filtered text; filtersCount 2
                                // fills that format with 2.
                                final int filtersCount = data.getIntExtra("filtersCount", 0);
                                servicesFragment.filterButton.setBackground(servicesFragment.requireContext().getDrawable(R.drawable.button_background));
                                servicesFragment.filterButton.setText(servicesFragment.getResources().getString(R.string.service_filtered, new Object[] { filtersCount }));
                                servicesFragment.filterButton.setTextColor(ContextCompat.getColor(servicesFragment.requireContext(), R.color.white));
                            }
                            else {
                                // Without a filtered list every service comes back and the button
                                // returns to the plain filters label and colors.
                                servicesFragment.services.addAll(servicesFragment.allServices);
                                servicesFragment.servicesRecyclerView.getAdapter().notifyDataSetChanged();
                                servicesFragment.filterButton.setBackground(servicesFragment.requireContext().getDrawable(R.drawable.background_smart_search_filter_button));
                                servicesFragment.filterButton.setText(servicesFragment.getResources().getString(R.string.filters));
                                servicesFragment.filterButton.setTextColor(ContextCompat.getColor(servicesFragment.requireContext(), R.color.key_color));
                            }
                        }
                        catch (Exception ex) {
                            // A failed cast on any extra or a missing adapter is logged and
                            // reported; fields assigned before the failure keep their new values.
                            Logger.log(ex);
                            final FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
                            crashReporter.recordException(ex);
                        }
                    }
                }
                return null;
            }
            // Type 13, the search results fragment, lands here: result 1 carries a date, 2 a time
            // filter and 3 a price range, and restoreSearchArguments runs after every code,
            // including ones no branch handles.
            default: {
                final SearchResultsFragment searchResultsFragment = (SearchResultsFragment) this.target;
                final ActivityResult activityResult = (ActivityResult) value;
                final Intent data = activityResult.getData();
                final int resultCode = activityResult.getResultCode();
                if (resultCode != 1) {
                    if (resultCode != 2) {
                        if (resultCode == 3) {
                            // Without data the previously stored bounds are kept and applied
                            // again; -1 in either field means no bound, which is also the default
                            // when an extra is missing.
                            if (data != null) {
                                searchResultsFragment.minPriceRange = data.getIntExtra("INTENT_EXTRA_KEY_MIN_PRICE_RANGE", -1);
                                searchResultsFragment.maxPriceRange = data.getIntExtra("INTENT_EXTRA_KEY_MAX_PRICE_RANGE", -1);
                            }
                            String maxPrice = null;
                            String minPrice;
                            // Each bound is put into viewModel.extraParams as a string when set
                            // and removed when it is -1, so a cleared bound does not keep its old
                            // value there.
                            if (searchResultsFragment.minPriceRange > -1) {
                                minPrice = String.valueOf(searchResultsFragment.minPriceRange);
                            }
                            else {
                                minPrice = null;
                            }
                            if (searchResultsFragment.maxPriceRange > -1) {
                                maxPrice = String.valueOf(searchResultsFragment.maxPriceRange);
                            }
                            final SearchViewModel minPriceModel = searchResultsFragment.viewModel;
                            if (minPrice != null) {
                                minPriceModel.extraParams.put("minPrice", minPrice);
                            }
                            else {
                                minPriceModel.extraParams.remove("minPrice");
                            }
                            final SearchViewModel maxPriceModel = searchResultsFragment.viewModel;
                            if (maxPrice != null) {
                                maxPriceModel.extraParams.put("maxPrice", maxPrice);
                            }
                            else {
                                maxPriceModel.extraParams.remove("maxPrice");
                            }
                            // Missing ends are filled in the label: min 20 with max -1 shows "20"
                            // and "100+", max 50 with min -1 shows "0" and "50"; with both -1 the
                            // button goes inactive and reads price.
                            if (searchResultsFragment.minPriceRange > -1 || searchResultsFragment.maxPriceRange > -1) {
                                searchResultsFragment.filtersButton.setActiveFilter(true);
                                String minLabel;
                                if (searchResultsFragment.minPriceRange > -1) {
                                    minLabel = String.valueOf(searchResultsFragment.minPriceRange);
                                }
                                else {
                                    minLabel = String.valueOf(0);
                                }
                                String maxLabel;
                                if (searchResultsFragment.maxPriceRange > -1) {
                                    maxLabel = String.valueOf(searchResultsFragment.maxPriceRange);
                                }
                                else {
                                    maxLabel = "100+";
                                }
                                searchResultsFragment.filtersButton.setText(searchResultsFragment.getString(R.string.format_price_range_filter, new Object[] { minLabel, maxLabel }));
                            }
                            else {
                                searchResultsFragment.filtersButton.setActiveFilter(false);
                                searchResultsFragment.filtersButton.setText(searchResultsFragment.getString(R.string.price));
                            }
                        }
                    }
                    else {
                        String startTime = null;
                        String endTime = null;
                        // If data is present but holds no TimeFilter, startTime and endTime stay
                        // null and both parameters are removed, while the button and the
                        // timeFilter field keep their previous state.
                        if (data != null) {
                            final Serializable serializableExtra = data.getSerializableExtra("INTENT_EXTRA_KEY_TIME_FILTER");
                            // A TimeFilter sets the button's label and active state and supplies
                            // the start and end times for the parameters.
                            if (serializableExtra instanceof TimeSearchFilterActivity.TimeFilter) {
                                final TimeSearchFilterActivity.TimeFilter timeFilter = (TimeSearchFilterActivity.TimeFilter) serializableExtra;
                                searchResultsFragment.timeFilter = timeFilter;
                                searchResultsFragment.timeFilterButton.setText(timeFilter.getLabelRes());
                                searchResultsFragment.timeFilterButton.setActiveFilter(true);
                                startTime = searchResultsFragment.timeFilter.getStartTime();
                                endTime = searchResultsFragment.timeFilter.getEndTime();
                            }
                        }
                        else {
                            // No data resets the time filter completely: default label, null
                            // timeFilter, inactive button, and both parameters removed below.
                            searchResultsFragment.timeFilterButton.setText(R.string.time);
                            searchResultsFragment.timeFilter = null;
                            searchResultsFragment.timeFilterButton.setActiveFilter(false);
                            startTime = null;
                        }
                        final SearchViewModel startTimeModel = searchResultsFragment.viewModel;
                        if (startTime != null) {
                            startTimeModel.extraParams.put("startTime", startTime);
                        }
                        else {
                            startTimeModel.extraParams.remove("startTime");
                        }
                        final SearchViewModel endTimeModel = searchResultsFragment.viewModel;
                        if (endTime != null) {
                            endTimeModel.extraParams.put("endTime", endTime);
                        }
                        else {
                            endTimeModel.extraParams.remove("endTime");
                        }
                    }
                }
                else if (data != null) {
                    // The date is rebuilt from scratch: a missing extra or an epoch of 0 or less
                    // leaves selectedDate null, which clears the date filter.
                    searchResultsFragment.selectedDate = null;
                    final long dateEpoch = data.getLongExtra("INTENT_EXTRA_KEY_DATE_EPOCH", 0L);
                    if (dateEpoch > 0L) {
                        searchResultsFragment.selectedDate = new Date(dateEpoch);
                    }
                    String startDate;
                    if (searchResultsFragment.selectedDate != null) {
                        // The startDate parameter uses yyyy-MM-dd in the US locale and the device
                        // time zone, and numDays is "1" whenever a date is present; without a date
                        // both parameters are removed.
                        startDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(searchResultsFragment.selectedDate);
                    }
                    else {
                        startDate = null;
                    }
                    final SearchViewModel startDateModel = searchResultsFragment.viewModel;
                    if (startDate != null) {
                        startDateModel.extraParams.put("startDate", startDate);
                    }
                    else {
                        startDateModel.extraParams.remove("startDate");
                    }
                    final SearchViewModel numDaysModel = searchResultsFragment.viewModel;
                    String numDays;
                    if (startDate != null) {
                        numDays = String.valueOf(1);
                    }
                    else {
                        numDays = null;
                    }
                    if (numDays != null) {
                        numDaysModel.extraParams.put("numDays", numDays);
                    }
                    else {
                        numDaysModel.extraParams.remove("numDays");
                    }
                    if (searchResultsFragment.selectedDate != null) {
                        searchResultsFragment.dateFilterButton.setActiveFilter(true);
                        // The button label uses the fragment's own dateFormat, separate from the
                        // yyyy-MM-dd parameter format.
                        searchResultsFragment.dateFilterButton.setText(searchResultsFragment.dateFormat.format(searchResultsFragment.selectedDate));
                    }
                    else {
                        searchResultsFragment.dateFilterButton.setActiveFilter(false);
                        searchResultsFragment.dateFilterButton.setText(searchResultsFragment.getString(R.string.date));
                    }
                }
                searchResultsFragment.restoreSearchArguments();
                return null;
            }
        }
    }

    /**
     * Each constructor pairs its target class with the case whose branch casts target back to that
     * class, so the two must change together.
     */
    public ActivityResultHandler(ProfileActivity target) {
        type = 0;
        this.target = target;
    }

    public ActivityResultHandler(RegisterActivity target) {
        type = 1;
        this.target = target;
    }

    public ActivityResultHandler(ValidateEmailActivity target) {
        type = 2;
        this.target = target;
    }

    public ActivityResultHandler(MainActivity target) {
        type = 3;
        this.target = target;
    }

    public ActivityResultHandler(AddressActivity target) {
        type = 4;
        this.target = target;
    }

    public ActivityResultHandler(CalendarActivity target) {
        type = 5;
        this.target = target;
    }

    public ActivityResultHandler(PostSchedulingActivity target) {
        type = 6;
        this.target = target;
    }

    public ActivityResultHandler(ServiceProviderActivity target) {
        type = 7;
        this.target = target;
    }

    public ActivityResultHandler(WorkshopSessionActivity target) {
        type = 8;
        this.target = target;
    }

    public ActivityResultHandler(SchedulingActivity target) {
        type = 9;
        this.target = target;
    }

    public ActivityResultHandler(AccountFragment target) {
        type = 10;
        this.target = target;
    }

    public ActivityResultHandler(ProfileFragment target) {
        type = 11;
        this.target = target;
    }

    public ActivityResultHandler(ServicesFragment target) {
        type = 12;
        this.target = target;
    }

    public ActivityResultHandler(SearchResultsFragment target) {
        type = 13;
        this.target = target;
    }
}
