/*
 * Registration form for first name, last name, phone and password, with the email carried in from
 * the previous screen. Text watchers keep three fill flags, together with the phone field's own
 * check, in sync and repaint the create-profile button. Clicks on that button, the back area, the
 * terms label and the email line go to RegisterClickListener with a different index each. A draft
 * saved under "registerData" in preferences refills the form once and is then deleted. loadProfile
 * and fetchPushToken are not called within this class: one fetches the user profile through
 * RegisterCallback, the other requests the Firebase messaging token.
 */
package com.app.schedulicity.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.account.ActivityResultHandler;

import app.image.ImageUtils;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;

import app.login.callbacks.FcmTokenCallback;
import app.login.callbacks.RegisterActivityBase;
import app.login.callbacks.RegisterCallback;
import app.login.callbacks.RegisterClickListener;

import app.api.ApiClient;

import app.norm.callbacks.DrawableLoader;

import app.norm.support.AppPreferences;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.controls.FormattedPhoneEditText;
import com.app.schedulicity.ui.controls.ShowHidePasswordEditText;
import com.google.firebase.messaging.FirebaseMessaging;

import loading.LoadingDialogManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;


public class RegisterActivity extends RegisterActivityBase {

    /**
     * RESULT_CANCELED, returned when a repeated registration is left with back.
     */
    public static final int DEFAULT_CODE = Activity.RESULT_CANCELED;

    public EditText firstNameEditText;
    public EditText lastNameEditText;
    public ShowHidePasswordEditText passwordEditText;

    /**
     * Starts as an empty string, but becomes null if extras exist without an email entry.
     */
    public String email;

    /**
     * Flags kept up to date by the text watchers. passwordFilled is true when the password is
     * accepted by DrawableLoader.isValidPassword.
     */
    public boolean firstNameFilled;
    public boolean lastNameFilled;
    public boolean passwordFilled;

    public Button createProfileButton;

    public FormattedPhoneEditText phoneEditText;
    public ActivityRouter mRootCoordinator;

    @Override
    public String getTelemetryPage() {

        return getString(R.string.telemetry_page_register);

    }

    /**
     * Only swaps the button background between the enabled and plain drawables; it never turns off
     * clicks.
     */
    public void setCreateButtonEnabled(boolean value) {

        Drawable drawable;

        if (value) {
            drawable = getResources().getDrawable(R.drawable.button_create_profile_enabled, null);
        } else {
            drawable = getResources().getDrawable(R.drawable.button_create_profile, null);
        }

        createProfileButton.setBackground(drawable);

    }

    /**
     * Returns an empty string for a null or empty field, so callers never receive null.
     */
    public String getPassword()
    {
        if (passwordEditText.getText() != null && !passwordEditText.getText().toString().isEmpty()) {
            return passwordEditText.getText().toString();
        }

        return "";
    }

    /**
     * Shows the loading dialog, then sends a GET to user/profile with no parameters;
     * RegisterCallback built with 1 takes the response.
     */
    public final void loadProfile() {

        LoadingDialogManager.getInstance().show(this);

        ApiClient.getInstance().get("user/profile", new HashMap<>(), new RegisterCallback(this, 1));

    }

    public boolean isPhoneValid() {
        return phoneEditText.isPhoneValid();
    }

    public final void fetchPushToken() {

        // The success listener is tied to this activity, so the task drops it when the activity
        // stops.
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(this, FcmTokenCallback.tokenHandler);

    }

    @Override
    public void onBackPressed()
    {

        // When registration was requested again, the caller gets a cancelled result and this
        // screen closes with the slide-out animation.
        if (getIntent().getBooleanExtra("registerAgain", false)) {
            setResult(DEFAULT_CODE);
            finish();
            overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
            return;
        }

        // Otherwise email entry opens with from = true; this screen is not finished here.
        Intent intent = new Intent(this, ValidateEmailActivity.class);
        intent.putExtra("from", true);

        ActivityNavigator navigator = mRootCoordinator.navigator;
        navigator.activity.startActivity(intent);
        navigator.slideInFromRight();

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        // RegisterClickListener is created with 0 for the back area, 1 for create profile, 2 for
        // terms and 3 for the email line.
        findViewById(R.id.backLayout).setOnClickListener(new RegisterClickListener(this, 0));

        TextView title = findViewById(R.id.titleTextView);
        title.setText(getResources().getString(R.string.peldevik_account));

        createProfileButton = findViewById(R.id.btn_create_profile);
        createProfileButton.setOnClickListener(new RegisterClickListener(this, 1));

        Bundle extras = getIntent().getExtras();

        // email defaults to empty when there are no extras, so the label below then shows an empty
        // address.
        email = "";

        if (extras != null) {
            email = extras.getString("email");
        }

        firstNameEditText = findViewById(R.id.first_name_register);

        // Icons are tinted with the secondary text colour; the sizes differ per field (40, 45 and
        // 60).
        Drawable userDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.profile_user, this, 40, 40);
        int secondaryTextColor = ContextCompat.getColor(this, R.color.secondary_text_color);
        userDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
        firstNameEditText.setCompoundDrawablesWithIntrinsicBounds(userDrawable, null, null, null);

        firstNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field itself rather than charSequence. Typing here only turns the
                // button on when the other three conditions also hold; it never turns it off,
                // which is left to the clearing branch below and to the other watchers.
                if (RegisterActivity.this.firstNameEditText.getText().length() > 0) {
                    firstNameFilled = true;
                    if (lastNameFilled && passwordFilled && isPhoneValid()) {
                        setCreateButtonEnabled(true);
                    }

                }

                // Clearing the field turns the button off no matter what else is filled.
                if (RegisterActivity.this.firstNameEditText.getText().length() <= 0) {
                    firstNameFilled = false;
                    setCreateButtonEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        lastNameEditText = findViewById(R.id.last_name_register);

        lastNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Same rules as the first-name watcher, with the roles of the two names swapped.
                if (RegisterActivity.this.lastNameEditText.getText().length() > 0) {
                    lastNameFilled = true;
                    if (passwordFilled && firstNameFilled && isPhoneValid()) {
                        setCreateButtonEnabled(true);
                    }
                }

                if (RegisterActivity.this.lastNameEditText.getText().length() <= 0) {
                    lastNameFilled = false;
                    setCreateButtonEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        passwordEditText = findViewById(R.id.password);

        Drawable keyDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.key_icon, RegisterActivity.this, 45, 45);
        keyDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
        passwordEditText.setCompoundDrawablesWithIntrinsicBounds(keyDrawable, null, null, null);

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // True when DrawableLoader.isValidPassword accepts the text. The button is enabled
                // only when both names are filled and the phone is valid as well.
                passwordFilled = DrawableLoader.isValidPassword(getPassword());

                // Example: both names filled, phone valid, password rejected, so the button turns
                // off and the flag stays false; with either name empty the button turns off
                // whatever the password.
                if (lastNameFilled && firstNameFilled && isPhoneValid()) {

                    if (DrawableLoader.isValidPassword(getPassword())) {
                        setCreateButtonEnabled(true);
                    } else {
                        passwordFilled = false;
                        setCreateButtonEnabled(false);
                    }

                } else {
                    setCreateButtonEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Tints the key icon again after every edit.
                keyDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
            }
        });

        phoneEditText = findViewById(R.id.phone_number_register);

        Drawable phoneDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.phone, RegisterActivity.this, 60, 60);
        phoneDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
        phoneEditText.setCompoundDrawablesWithIntrinsicBounds(phoneDrawable, null, null, null);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)

            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Runs after the edit, so it sees the final formatted phone text; a valid phone
                // copies the three flags into the button state, and an invalid one turns it off.
                if (isPhoneValid()) {
                    setCreateButtonEnabled(lastNameFilled && passwordFilled && firstNameFilled);
                } else {
                    setCreateButtonEnabled(false);
                }

            }
        });

        TextView withStringAsterisk = findViewById(R.id.textViewTerms);
        SpannableString content = new SpannableString(withStringAsterisk.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, withStringAsterisk.getText().toString().length(), 0);
        withStringAsterisk.setText(content);
        // The underlined terms label is handled by the listener's index 2.
        withStringAsterisk.setOnClickListener(new RegisterClickListener(this, 2));

        TextView textView = findViewById(R.id.emailUser_input);
        // Shows the "not" string followed by the email and a question mark; tapping it is handled
        // by index 3.
        String emailNot = getResources().getString(R.string.not) + " " + email + "?";
        textView.setText(emailNot);
        textView.setOnClickListener(new RegisterClickListener(this, 3));

        // Refill the form from saved registration data; "nodata" marks an empty field
        String registerData = AppPreferences.getInstance().preferences.getString("registerData", "");

        // The saved value is split on commas and read as first name, last name, phone and password
        // in that order, so it needs at least four parts.
        if (registerData.length() > 0) {

            String[] data = registerData.split(",");

            // Each setText fires that field's watcher, so the flags and button follow the refilled
            // values; the password comes last, when the names and phone are already in place.
            if (!data[0].equalsIgnoreCase("nodata")) {
                firstNameEditText.setText(data[0]);
            }

            if (!data[1].equalsIgnoreCase("nodata")) {
                lastNameEditText.setText(data[1]);
            }

            if (!data[2].equalsIgnoreCase("nodata")) {
                phoneEditText.setText(data[2]);
            }

            if (!data[3].equalsIgnoreCase("nodata")) {
                passwordEditText.setText(data[3]);
            }

            // commit writes the removal synchronously, so the draft is used only once.
            AppPreferences.getInstance().preferences.edit().remove("registerData").commit();

        }

        // The result contract is registered during onCreate, with ActivityResultHandler receiving
        // the results for this screen.
        resultContract = ImageUtils.registerActivityResult(this, new ActivityResultHandler(this));

    }

    @Override
    public void onEvent()
    {

    }

}
