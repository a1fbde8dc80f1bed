/*
 * Shows the signed-in user's profile and runs a small navigation stack above it. That stack is an
 * account screen added into R.id.accountLayout, plus a preferences fragment looked up by the tag
 * "PreferencesFragment". onCreateView finds the views, wires a ProfileClickListener per control
 * and registers the result launcher; onViewCreated then binds the profile cached in AppSession.
 * loadProfile requests a fresh profile through ApiClient, giving this fragment and the flag to a
 * ResponseCallback. showAccountFragment and handleBackPress change the same header state (back,
 * settings, save, title), so a change to one usually needs the matching change in the other.
 */
package app.preferences.business;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.account.ActivityResultHandler;
import app.api.ApiClient;
import app.scheduling.ResponseCallback;
import app.image.ImageUtils;
import app.norm.callbacks.DrawableLoader;
import app.norm.support.ApiDateFormatter;
import app.norm.support.PhoneFormatter;
import app.prefs.AppSession;
import app.prefs.ErrorLogger;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.google.gson.Gson;

import loading.LoadingDialogManager;

import java.util.HashMap;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentActivity;
import androidx.core.content.ContextCompat;

public class ProfileFragment extends HiltInjectedFragment {
    /**
     * Header controls whose visibility encodes which navigation level is showing.
     */
    public View backButton, settingsButton;
    public Button saveButton;
    public TextView titleView, firstNameView, lastNameView, phoneView, addressView, birthdayView, genderView;
    public ImageView profileImageView;
    /**
     * Null until showAccountFragment first runs; handleBackPress removes whatever instance it
     * holds.
     */
    public AccountFragment accountFragment;
    /**
     * Null until a profile with an image is bound; readers use String.valueOf, so null reaches
     * them as "null".
     */
    public StringBuilder profileImageUrl;
    /**
     * Cleared in onCreateView and refilled by bindProfile.
     */
    public ProfileModel profile;
    public static final int DEFAULT_MODE = 0;

    @Override
    public String getPageName() {
        // Page name passed to every trackClick call from this screen.
        return getString(R.string.telemetry_page_business_preferences);
    }

    /**
     * Returns true when it consumed the back press and false when the caller should handle it.
     * Preferences take priority over the account screen, and the profile level itself returns
     * false.
     */
    public boolean handleBackPress() {
        final FragmentManager fragmentManager = getParentFragmentManager();
        BusinessPreferencesFragment prefsFragment = (BusinessPreferencesFragment) fragmentManager.findFragmentByTag("PreferencesFragment");
        if (prefsFragment != null && prefsFragment.isVisible()) {
            // First handle back navigation within preferences
            if (prefsFragment.businessStatusLayout != null && prefsFragment.businessStatusLayout.getVisibility() == View.VISIBLE) {
                prefsFragment.businessStatusLayout.setVisibility(View.GONE);
                saveButton.setVisibility(View.GONE);
                titleView.setText(getResources().getString(R.string.business_preferences));
            } else {
                // Otherwise close the preferences and go back to account
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // The same slide-out animation is given for both enter and exit.
                transaction.setCustomAnimations(R.anim.fragment_slide_out_right, R.anim.fragment_slide_out_right);
                transaction.remove(prefsFragment);
                transaction.commit();
                // INVISIBLE keeps the settings button's space in the layout, unlike GONE.
                settingsButton.setVisibility(View.INVISIBLE);
                titleView.setText(getResources().getString(R.string.account));
            }
            MainActivity mainActivity = (MainActivity) getActivity();
            // Clearing the deep-link target stops bindProfile from reopening the account screen
            // for "businessPreferences".
            if (mainActivity != null) mainActivity.deepLinkTarget = "";
            return true;
        } else if (backButton.getVisibility() == View.VISIBLE) {
            final FragmentManager fragmentManagerA = getParentFragmentManager();
            FragmentTransaction transaction = fragmentManagerA.beginTransaction();
            transaction.setCustomAnimations(R.anim.fragment_slide_out_right, R.anim.fragment_slide_out_right);
            // Relies on showAccountFragment having set accountFragment before the back button
            // became visible.
            transaction.remove(accountFragment);
            transaction.commit();
            settingsButton.setVisibility(View.VISIBLE);
            titleView.setText(getResources().getString(R.string.profile));
            backButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Each call creates and adds a new AccountFragment; accountFragment keeps only the latest one,
     * which is the one handleBackPress removes.
     */
    public final void showAccountFragment(boolean isDeepLinkingBusinessPref) {
        final FragmentManager fragmentManagerA = getParentFragmentManager();
        final FragmentTransaction transaction = fragmentManagerA.beginTransaction();
        transaction.setCustomAnimations(R.anim.fragment_slide_in_left, R.anim.fragment_slide_in_left);
        final ProfileModel profile = this.profile;
        // Becomes the text "null" when no image URL has been bound yet.
        final String profileImage = String.valueOf(profileImageUrl);
        accountFragment = new AccountFragment();
        final Bundle data = new Bundle();
        data.putSerializable("result", profile);
        data.putString("URL", profileImage);
        data.putBoolean("isDeepLinkingBusinessPref", isDeepLinkingBusinessPref);
        accountFragment.setArguments(data);
        // Gives the account screen a direct reference back to this fragment, besides the bundle
        // arguments.
        accountFragment.mProfileFragment = this;
        transaction.add(
                R.id.accountLayout,//container
                accountFragment,//fragment
                "AccountFragment"//fragmentTag
        );
        transaction.commit();
        settingsButton.setVisibility(View.INVISIBLE);
        titleView.setText(getResources().getString(R.string.account));
        backButton.setVisibility(View.VISIBLE);

    }

    /**
     * Shows the loading dialog and requests the user profile when a user is logged in.
     */
    public void loadProfile(boolean makeLoadingClickable) {
        FragmentActivity host = getActivity();
        // Does nothing when detached or logged out, and no loading dialog is shown in that case.
        if (host != null && AppSession.isLoggedIn()) {
            LoadingDialogManager.getInstance().show(host);

            // Requests the profile with an empty parameter map.
            ApiClient.getInstance().get("user/profile", new HashMap<>(), new ResponseCallback(this, makeLoadingClickable));
        }
    }


    public void bindProfile(ProfileModel response, boolean makeLoadingClickable) {
        // The whole body is inside the try, so any exception is logged and the views after the
        // failing step are left unchanged.
        try {
            this.profile = response;
            final Gson gson = new Gson();
            // The session cache is updated before any view is touched, so it is refreshed even if
            // a later step throws.
            String responseString = gson.toJson(this.profile);
            AppSession.getInstance().setProfile(responseString);
            ContactInfoModel contactInfo = this.profile.getContactInfo();

            //set profile image
            if (this.profile.getImage() != null) {
                StringBuilder imageUrl = new StringBuilder(100);
                // The URL is "http:" followed by path and file name joined directly, with no
                // separator added; 100 is only the initial capacity.
                imageUrl.append("http:");
                imageUrl.append(this.profile.getImage().getPath());
                imageUrl.append(this.profile.getImage().getFileName());
                profileImageUrl = imageUrl;
                // Picasso loads asynchronously with no callback, so load errors are not reported
                // here.
                com.squareup.picasso.Picasso
                        .get()
                        .load(profileImageUrl.toString())
                        .into(profileImageView, null);
            }

            //set profile first and last name
            final String firstnameOrEmpty = contactInfo.getFirstName() != null && contactInfo.getLastName() != null ? contactInfo.getFirstName() + " " + contactInfo.getLastName() : "";

            String phoneAndFormat = contactInfo.getPhone() != null ? contactInfo.getPhone() : "";
            //set profile username

            if (this.profile.getUsername() != null) {
                String username = this.profile.getUsername();
                // lastNameView shows the username, and the combined name goes to firstNameView
                // further down.
                lastNameView.setText(username);
            } else {
                lastNameView.setText(" ");
            }
            //set profile birthday
            if (contactInfo.getBirthDate() == null) {
                birthdayView.setText(R.string.not_specified);
            } else {
                String originalFormatBirthDate = contactInfo.getBirthDate();
                // Keeps only the text before the first "T"; a value without "T" is used whole.
                String[] birthDateArray = originalFormatBirthDate.split("T");

                String displayBirthDate = ApiDateFormatter.formatApiDate(birthDateArray[0], getContext());
                birthdayView.setText(displayBirthDate);
            }

            //set profile address
            if (contactInfo.getAddress1() != null || contactInfo.getAddress2() != null) {
                // An address2 equal to the literal string "null" is treated as absent. Example:
                // address1 A, no address2, city C, null state, postal P gives "A C, null, P", and
                // the cleanup turns it into "A C,  P".
                String addressA = contactInfo.getAddress2() != null && !contactInfo.getAddress2().equals("null") ? contactInfo.getAddress1() + " " + contactInfo.getAddress2() + " " + contactInfo.getCity() + ", " + contactInfo.getStateAbbreviation() + ", " + contactInfo.getPostalCode() : contactInfo.getAddress1() + " " + contactInfo.getCity() + ", " + contactInfo.getStateAbbreviation() + ", " + contactInfo.getPostalCode();
                addressView.setText(addressA.replace("null,", "").replace("null", "").replace(", ,", ""));
            } else if (contactInfo.getCity() != null) {
                String addressB = contactInfo.getCity() + ", " + contactInfo.getStateAbbreviation() + ", " + contactInfo.getPostalCode();
                addressView.setText(addressB.replace("null,", "").replace("null", "").replace(", ,", ""));
            } else if (contactInfo.getStateAbbreviation() != null) {
                String addressC = contactInfo.getStateAbbreviation() + ", " + contactInfo.getPostalCode();
                // Example: state S with a null postal code gives "S, null", which becomes "S, "
                // and then "S" after the trailing ", " is stripped.
                addressView.setText(addressC.replace("null,", "").replace("null", "").replace(", ,", "").replaceAll(", $", ""));
            } else if (contactInfo.getPostalCode() != null) {
                String addressD = contactInfo.getPostalCode();
                addressView.setText(addressD.replace("null,", "").replace("null", "").replace(", ,", ""));
            } else {
                // None of the address parts are present, so the field is cleared.
                addressView.setText("");
            }
            firstNameView.setText(firstnameOrEmpty);

            //set profile gender
            if (contactInfo.getGenderTypeID() == 3) {
                genderView.setText(R.string.male);
            } else if (contactInfo.getGenderTypeID() == 2) {
                genderView.setText(R.string.female);
            } else {
                genderView.setText(R.string.not_specified);
            }

            //set profile phone
            if (!PhoneFormatter.INSTANCE.containsPhoneSeparator(phoneAndFormat)) {
                phoneAndFormat = PhoneFormatter.INSTANCE.formatUsPhone(phoneAndFormat).trim();
            }
            phoneView.setText(phoneAndFormat);
            if (makeLoadingClickable) {//open the account screen when requested and preferences are not shown
                MainActivity mainActivity = (MainActivity) getActivity();
                BusinessPreferencesFragment prefsFragment = (BusinessPreferencesFragment) getParentFragmentManager().findFragmentByTag("PreferencesFragment");

                // Skipped while preferences are visible, so an open preferences screen is not
                // covered by a new account screen.
                if ((prefsFragment == null || !prefsFragment.isVisible()) && mainActivity != null) {
                    // Opens the account screen in the add-card flow or when the deep-link target
                    // is "businessPreferences"; the null check comes before the comparison.
                    if (mainActivity.isAddCardFlow() || (mainActivity.deepLinkTarget != null && mainActivity.deepLinkTarget.equals("businessPreferences"))) {
                        // Passes true so the account screen receives the deep-linking flag.
                        showAccountFragment(true);
                    }
                }
            }
        } catch (Exception e) {
            // The exception is passed as both arguments to the logger.
            ErrorLogger.log(e, e);
        }
    }

    @Override
    public void onEvent() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the fragment system adds the returned view to the container.
        final View view = inflater.inflate(R.layout.fragment_profile, container, false);
        backButton = view.findViewById(R.id.backButton);
        // The positions 0 to 4 given to each listener select its switch branch in
        // ProfileClickListener.
        backButton.setOnClickListener(new ProfileClickListener(this, 0));
        // Starting hidden makes handleBackPress return false until the account screen has been
        // shown.
        backButton.setVisibility(View.GONE);
        titleView = view.findViewById(R.id.titleTextView);
        titleView.setText(getResources().getString(R.string.profile));
        saveButton = view.findViewById(R.id.saveButton);
        // Removing the transformation method shows the button text as written, without the default
        // all-caps style.
        saveButton.setTransformationMethod(null);
        saveButton.setOnClickListener(new ProfileClickListener(this, 1));
        settingsButton = view.findViewById(R.id.settingsButton);
        settingsButton.setOnClickListener(new ProfileClickListener(this, 2));
        firstNameView = view.findViewById(R.id.firstNameTextView);
        lastNameView = view.findViewById(R.id.lastNameTextView);
        phoneView = view.findViewById(R.id.numberTextView);
        addressView = view.findViewById(R.id.addressTextView);
        birthdayView = view.findViewById(R.id.birthdayTextView);
        genderView = view.findViewById(R.id.genderTextView);
        profileImageView = view.findViewById(R.id.profilePictureImageView);
        final Button editButton = view.findViewById(R.id.editButton);
        editButton.setOnClickListener(new ProfileClickListener(this, 3));
        profileImageView.setOnClickListener(new ProfileClickListener(this, 4));

        // Load drawable for birthday icon
        FragmentActivity host = getActivity();
        // Icons are only set while attached to an activity; otherwise the views stay without
        // drawables.
        if (host != null) {
            final Drawable birthdayDraw = DrawableLoader.loadScaledDrawable(R.mipmap.birthday, host, 50, 50);

            final Drawable genderDraw = DrawableLoader.loadScaledDrawable(R.mipmap.gender, host, 50, 50);

            // Load drawable for first name icon
            final Drawable firstNameDraw = DrawableLoader.loadScaledDrawable(R.mipmap.user_profile, host, 50, 50);
            // Load drawable for last name icon
            final Drawable lastNameDraw = DrawableLoader.loadScaledDrawable(R.mipmap.email, host, 50, 50);
            final Drawable numberDraw = DrawableLoader.loadScaledDrawable(R.mipmap.phone, host, 50, 50);
            int dark_grey_color = ContextCompat.getColor(host, R.color.dark_color);
            // Only the birthday and gender icons are tinted; the other three keep their own
            // colours.
            birthdayDraw.setColorFilter(dark_grey_color, PorterDuff.Mode.SRC_ATOP);
            genderDraw.setColorFilter(dark_grey_color, PorterDuff.Mode.SRC_ATOP);

            birthdayView.setCompoundDrawablesWithIntrinsicBounds(birthdayDraw, null, null, null);
            genderView.setCompoundDrawablesWithIntrinsicBounds(genderDraw, null, null, null);
            firstNameView.setCompoundDrawablesWithIntrinsicBounds(firstNameDraw, null, null, null);
            lastNameView.setCompoundDrawablesWithIntrinsicBounds(lastNameDraw, null, null, null);
            phoneView.setCompoundDrawablesWithIntrinsicBounds(numberDraw, null, null, null);
        }

        // Clears any earlier model each time the view is created; onViewCreated then rebinds from
        // the session.
        profile = null;
        // Registering in onCreateView happens before the fragment reaches STARTED, which the
        // Activity Result API requires.
        resultContract = ImageUtils.registerFragmentResult(this, new ActivityResultHandler(this));

        return view;
    }

    // Bind the stored profile to the views
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Passes false, so binding the cached profile never opens the account screen on its own.
        if (AppSession.isLoggedIn()) {
            bindProfile(AppSession.getProfile(), false);
        }
    }

}
