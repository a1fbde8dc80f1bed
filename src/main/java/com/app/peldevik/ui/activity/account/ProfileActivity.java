/*
 * Shows a profile form filled from a ProfileModel passed in the launching Intent, and keeps the
 * values the form can't hold as plain text in fields: the gender code, the birth date parts and
 * the state/province ID. onCreate binds the views, tints the icons and wires the listeners before
 * populateFields runs, because populateFields calls selectGender, which retints the gender icons.
 * Gender taps, the date dialog and the loaded data all go through selectGender and showBirthday,
 * so the views and the int fields stay in step. Back sets RESULT_CANCELED. Every other tap is
 * handled by a ProfileClickListener instance told apart by an int index.
 */
package com.app.schedulicity.ui.activity.account;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.account.ActivityResultHandler;
import app.account.EditorActionDispatcher;
import app.account.ProfileActivityBase;
import app.account.ProfileClickListener;
import app.account.TextFieldUtils;

import com.app.schedulicity.R;
import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.scheduling.summary.ContactInfoModel;
import com.app.schedulicity.ui.controls.FormattedPhoneEditText;
import com.squareup.picasso.Picasso;

import app.norm.callbacks.DrawableLoader;

import app.prefs.ErrorLogger;

import org.json.JSONObject;

import app.norm.support.AppPreferences;

import app.intent.ActivityRouter;

import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import androidx.core.content.ContextCompat;
import app.image.ImageUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Perfil para editar + cargar foto */
public class ProfileActivity extends ProfileActivityBase {

    public static final int RESULT_CODE_EDIT_PROFILE = 2;
    /**
     * Has the same value, 1, that StateProvinceActivity passes to setResult when a state is
     * picked.
     */
    public static final int RESULT_CODE_STATE_PROVINCE = 1;

    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public EditText emailEditText;
    public FormattedPhoneEditText phoneEditText;
    public EditText address1EditText;
    public EditText address2EditText;
    public EditText cityEditText;
    public TextView stateTextView;
    public EditText postalCodeEditText;
    public ImageView profileImageView;
    public RadioButton maleRadioButton, femaleRadioButton, notRadioButton;
    public TextView birthdayTextView;
    /**
     * gender holds the code last applied by selectGender (1, 2 or 3). birthMonth is 1-based. All
     * three date parts at 0 mean no birthday is known yet, which onCreateDialog treats as today.
     */
    public int gender, birthYear, birthMonth, birthDay;

    /**
     * These Drawable instances are shared: selectGender retints them in place and reattaches them
     * to the radio buttons, so they must exist before it first runs.
     */
    public Drawable maleIcon, femaleIcon, notIcon;
    /**
     * whiteColor tints the selected gender icon and keyColor tints the other two.
     */
    public int whiteColor, keyColor;
    /**
     * Copied from the loaded contact info and not shown in any view here.
     */
    public int stateProvinceId;
    public RadioGroup genderRadioGroup;

    public ProfileModel profileModel;
    public ActivityRouter coordinator;
    public String imageUrl;

    /**
     * Starts true, so a form whose email was never checked counts as valid until validateEmail
     * overwrites it.
     */
    public boolean emailValid = true;

    @Override
    public String getTelemetryPage() {
        return getString(R.string.telemetry_page_profile);
    }

    @Override
    public void onEvent() {}

    @Override
    public void onBackPressed() {
        // An empty Intent with RESULT_CANCELED gives the caller a cancel code and no extras.
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        ((Button) findViewById(R.id.cancelButton)).setOnClickListener(new ProfileClickListener(this, 0));
        ((TextView) findViewById(R.id.titleTextView)).setText(getResources().getString(R.string.edit_profile));
        ((Button) findViewById(R.id.saveButton)).setOnClickListener(new ProfileClickListener(this, 1));

        firstNameEditText = findViewById(R.id.firstNameEditText);
        lastNameEditText = findViewById(R.id.lastNameEditText);
        emailEditText = findViewById(R.id.emailEditText);
        phoneEditText = findViewById(R.id.phoneEditText);
        address1EditText = findViewById(R.id.address1EditText);
        address2EditText = findViewById(R.id.address2EditText);
        cityEditText = findViewById(R.id.cityEditText);
        stateTextView = findViewById(R.id.stateTextView);
        postalCodeEditText = findViewById(R.id.postalCodeEditText);
        profileImageView = findViewById(R.id.profileImageView);
        maleRadioButton = findViewById(R.id.maleRadioButton);
        femaleRadioButton = findViewById(R.id.femaleRadioButton);
        notRadioButton = findViewById(R.id.notRadioButton);
        genderRadioGroup = findViewById(R.id.genderRadioGroup);
        birthdayTextView = findViewById(R.id.birthdayTextView);

        // Each ProfileClickListener gets this activity and its own index, 0 to 7 across the
        // screen, so one listener class serves every tappable view.
        stateTextView.setOnClickListener(new ProfileClickListener(this, 2));
        birthdayTextView.setOnClickListener(new ProfileClickListener(this, 3));
        emailEditText.setOnEditorActionListener(new EditorActionDispatcher(this));

        // Loaded before populateFields can run, because selectGender calls setColorFilter on these
        // and would fail on null.
        maleIcon = DrawableLoader.loadScaledDrawable(R.mipmap.male, this, 40, 40);
        femaleIcon = DrawableLoader.loadScaledDrawable(R.mipmap.famale, this, 40, 40);
        notIcon = DrawableLoader.loadScaledDrawable(R.mipmap.not, this, 40, 40);
        whiteColor = ContextCompat.getColor(this, R.color.white);
        keyColor = ContextCompat.getColor(this, R.color.key_color);

        Drawable profileDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.user_profile, this, 55, 55);
        Drawable phoneDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.phone, this, 55, 55);
        Drawable birthdayDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.birthday, this, 50, 50);
        Drawable genderDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.gender, this, 50, 50);
        int darkColor = ContextCompat.getColor(this, R.color.dark_color);
        // SRC_ATOP paints darkColor over each icon's opaque pixels and keeps its transparency, so
        // each shape keeps its outline in a single color.
        profileDrawable.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP);
        phoneDrawable.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP);
        birthdayDrawable.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP);
        genderDrawable.setColorFilter(darkColor, PorterDuff.Mode.SRC_ATOP);

        firstNameEditText.setCompoundDrawablesWithIntrinsicBounds(profileDrawable, null, null, null);
        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);
        ((ImageView) findViewById(R.id.genderImageView)).setImageDrawable(genderDrawable);
        ((ImageView) findViewById(R.id.birthdayImageView)).setImageDrawable(birthdayDrawable);

        maleRadioButton.setOnClickListener(new ProfileClickListener(this, 4));
        femaleRadioButton.setOnClickListener(new ProfileClickListener(this, 5));
        notRadioButton.setOnClickListener(new ProfileClickListener(this, 6));
        profileImageView.setOnClickListener(new ProfileClickListener(this, 7));

        // Keeps the soft keyboard closed when the form first appears, instead of letting it open
        // for the first EditText.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Both extras are optional. Without them the form stays empty and the image view keeps its
        // layout default.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            try {
                // A wrong type under "DATA" throws ClassCastException, which the catch below logs.
                // The URL lookup is then skipped as well.
                profileModel = (ProfileModel) extras.getSerializable("DATA");
                if (profileModel != null) {
                    populateFields(profileModel);
                }
                imageUrl = extras.getString("URL");
                if (imageUrl != null) {
                    // The literal text "null" marks a missing picture, so the bundled default
                    // image is shown instead of making a Picasso request.
                    if (imageUrl.equals("null")) {
                        profileImageView.setImageResource(R.mipmap.provider_default_profile);
                    } else {
                        // Picasso loads asynchronously. The null callback means success or failure
                        // of the load is not observed.
                        Picasso.get().load(imageUrl).into(profileImageView, null);
                    }
                }
            } catch (Exception e) {
                ErrorLogger.log(e, e);
            }
        }
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));
    }

    /**
     * Copies a ProfileModel into the form, and the email field shows the username. Address, city
     * and postal code are only set when non-null, so missing values keep whatever the layout had.
     */
    public final void populateFields(ProfileModel profileModel) {
        ContactInfoModel contactInfoModel = profileModel.getContactInfo();

        firstNameEditText.setText(contactInfoModel.getFirstName());
        lastNameEditText.setText(contactInfoModel.getLastName());
        emailEditText.setText(profileModel.getUsername());
        phoneEditText.setText(contactInfoModel.getPhone());
        if (contactInfoModel.getAddress1() != null) {
            address1EditText.setText(contactInfoModel.getAddress1());
        }
        if (contactInfoModel.getAddress2() != null) {
            address2EditText.setText(contactInfoModel.getAddress2());
        }

        if (contactInfoModel.getCity() != null) {
            cityEditText.setText(contactInfoModel.getCity());
        }

        try {
            // The state abbreviation comes first from the JSON profile stored in AppPreferences.
            // When that can't be parsed or lacks ContactInfo.StateAbbreviation, the catch logs the
            // error and falls back to the model's abbreviation if it is non-empty.
            String profile = AppPreferences.getInstance().preferences.getString("profile", "");
            JSONObject jsonObject = new JSONObject(profile);
            jsonObject = jsonObject.getJSONObject("ContactInfo");
            stateTextView.setText(jsonObject.getString("StateAbbreviation"));
        } catch (Exception e) {
            Logger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);

            if(contactInfoModel.getStateAbbreviation() != null){
                if (contactInfoModel.getStateAbbreviation().length() > 0) {
                    stateTextView.setText(contactInfoModel.getStateAbbreviation());
                }
            }
        }

        // Taken from the model even when the shown abbreviation came from preferences, so the two
        // can disagree.
        stateProvinceId = contactInfoModel.getStateProvinceID();

        if (contactInfoModel.getPostalCode() != null) {
            postalCodeEditText.setText(contactInfoModel.getPostalCode());
        }

        int gender = contactInfoModel.getGenderTypeID();

        // Codes 2 and 3 pass through unchanged. Any other code, including 0, becomes 1.
        switch (gender) {
            case 2:
                selectGender(2);
                break;
            case 3:
                selectGender(3);
                break;
            default:
                selectGender(1);
                break;
        }

        // Expects "yyyy-MM-dd" optionally followed by "T" and a time. For example,
        // "1990-03-15T00:00:00" splits into 1990, 03 and "15T00:00:00"; the part before T gives
        // 15, so the fields become 1990, 3 and 15, and the view shows 3/15/1990.
        if (contactInfoModel.getBirthDate() != null) {
            String date = contactInfoModel.getBirthDate();
            String[] parts = date.split("-");
            String year = parts[0];
            String month = parts[1];
            String[] day = parts[2].split("T");
            birthYear = Integer.parseInt(year);
            birthMonth = Integer.parseInt(month);
            birthDay = Integer.parseInt(day[0]);
            showBirthday(birthYear, birthMonth, birthDay);
        }
    }

    /**
     * emailValid becomes true only when DrawableLoader.isValidEmail accepts the text and
     * TextFieldUtils does not match it against the empty string. It is recomputed from the field
     * on each call.
     */
    public final void validateEmail() {
        emailValid = DrawableLoader.isValidEmail(emailEditText.getText().toString()) && !TextFieldUtils.textEqualsIgnoreCase(emailEditText, "");
    }

    /**
     * Applies a gender code: 3 checks the male button, 2 the female button, and any other value
     * the third button while storing 1. The chosen icon is tinted white and the other two
     * keyColor. All three icons are then reattached so the buttons redraw with the new tints.
     */
    public final void selectGender(int id) {
        gender = id;

        switch (id) {
            case 3:
                genderRadioGroup.check(R.id.maleRadioButton);
                maleRadioButton.setBackgroundResource(R.drawable.rbtn_selector);
                maleIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
                femaleIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                notIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                gender = 3;
                break;

            case 2:
                genderRadioGroup.check(R.id.femaleRadioButton);
                maleRadioButton.setBackgroundResource(R.drawable.rbtn_selector);
                maleIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                femaleIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
                notIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                gender = 2;
                break;

            default:
                genderRadioGroup.check(R.id.notRadioButton);
                maleRadioButton.setBackgroundResource(R.drawable.rbtn_selector);
                maleIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                femaleIcon.setColorFilter(keyColor, PorterDuff.Mode.SRC_ATOP);
                notIcon.setColorFilter(whiteColor, PorterDuff.Mode.SRC_ATOP);
                gender = 1;
                break;
        }
        maleRadioButton.setCompoundDrawablesWithIntrinsicBounds(maleIcon, null, null, null);
        femaleRadioButton.setCompoundDrawablesWithIntrinsicBounds(femaleIcon, null, null, null);
        notRadioButton.setCompoundDrawablesWithIntrinsicBounds(notIcon, null, null, null);
    }

    /**
     * DatePicker months are 0-based, so picking March 15, 1990 arrives as (1990, 2, 15). It is
     * stored as month 3 and shown as 3/15/1990.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {
            birthYear = year;
            birthMonth = month + 1;
            birthDay = day;

            showBirthday(year, birthMonth, day);
        }
    };

    /**
     * Formats as month/day/year with no zero padding, so (2001, 7, 4) shows 7/4/2001.
     */
    public final void showBirthday(int year, int month, int day) {
        birthdayTextView.setText(month + "/" + day + "/" + year);
    }

    /**
     * Only id 999 builds a dialog; any other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id) {
        switch (id) {
            case 999:
                // All three parts at 0 means neither populateFields nor the picker has set a date.
                // The dialog then opens on today's date in the device time zone.
                if (birthYear == 0 && birthMonth == 0 && birthDay == 0) {
                    final Calendar cal = Calendar.getInstance(Locale.US);
                    cal.setTime(new Date());
                    birthYear = cal.get(Calendar.YEAR);
                    birthMonth = cal.get(Calendar.MONTH) + 1;
                    birthDay = cal.get(Calendar.DAY_OF_MONTH);
                }
                // birthMonth is 1-based here. Subtracting 1 gives DatePickerDialog its 0-based
                // month, the reverse of the step in dateSetListener.
                return new DatePickerDialog(this, R.style.Dialog, dateSetListener, birthYear, birthMonth - 1, birthDay);
        }
        return null;
    }
}
