/*
 * Login screen that takes the email passed in, asks for the password and posts both to the
 * "user/token" endpoint, with the response handled by LoginCallbackListener. onCreate builds the
 * form and wires one shared click listener. That listener switches on the view id to log in, leave
 * through the email field, open the terms page, or open the password reset page in a browser. Back
 * and the email field both return to ValidateEmailActivity unless the "loginAgain" extra is set.
 * In that case the screen finishes with a cancelled result through mRootCoordinator.
 */
package com.app.schedulicity.ui.activity.login;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.ApiClient;

import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;

import app.login.callbacks.LoginActivityBase;
import app.login.callbacks.LoginCallbackListener;

import app.norm.callbacks.DrawableLoader;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import com.app.schedulicity.ui.controls.ShowHidePasswordEditText;

import loading.LoadingDialogManager;

import activities.BaseActivity;

import androidx.core.content.ContextCompat;

import java.util.HashMap;

public class LoginActivity extends LoginActivityBase {

    public EditText emailEditText;
    public ShowHidePasswordEditText passwordEditText;

    public Button loginButton;

    /**
     * RESULT_CANCELED, returned to the caller when a repeated login is abandoned by back or by
     * tapping the email field.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;

    public ActivityRouter mRootCoordinator;

    @Override
    public String getTelemetryPage() {

        return getString(R.string.telemetry_page_login);

    }

    @Override
    public void onBackPressed()
    {

        // When login was requested again, the caller gets a cancelled result instead of going back
        // to email entry.
        if (getIntent().getBooleanExtra("loginAgain", false)) {
            mRootCoordinator.finishWithResult(DEFAULT_RESULT);
            return;
        }

        // Otherwise email entry is reopened and this screen finished; the fromUI, tab and email
        // extras are copied only when present, so the next screen keeps the same context.
        Intent intent = new Intent(this, ValidateEmailActivity.class);

        if (getIntent().hasExtra("fromUI")) {
            intent.putExtra("fromUI", getIntent().getStringExtra("fromUI"));
        }

        if (getIntent().hasExtra("tab")) {
            intent.putExtra("tab", getIntent().getStringExtra("tab"));
        }

        if (getIntent().hasExtra("email")) {
            intent.putExtra("email", getIntent().getStringExtra("email"));
        }

        mRootCoordinator.openIntentAndFinish(intent);

    }

    /**
     * Turns the app's MainActivity component on or off through PackageManager. The class name is
     * built as the package name plus a fixed suffix, so it only matches while MainActivity lives
     * at that path. DONT_KILL_APP keeps the running process alive across the change.
     */
    public static void setMainActivityEnabled(LoginActivity activity, int enabledOrDisabled) {
        Context c = activity.getApplicationContext();
        String packageName = activity.getPackageName();
        ComponentName cn = new ComponentName(packageName, packageName + ".ui.activity.main.MainActivity");
        PackageManager pm = c.getPackageManager();
        pm.setComponentEnabledSetting(cn, enabledOrDisabled, PackageManager.DONT_KILL_APP);
    }

    /**
     * Fills the password field with a fixed literal; the text watcher set in onCreate then shows
     * the login button with its enabled background.
     */
    @Override
    public void onNoSession() {

        passwordEditText.setText("YOUR_PASSWORD");

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);

        findViewById(R.id.backLayout).setOnClickListener(clickListener);

        TextView title = findViewById(R.id.titleTextView);
        title.setText(getResources().getString(R.string.peldevik_account));

        emailEditText = findViewById(R.id.editTextEmailLogin);
        // Icons are loaded scaled to 50 by 50 and tinted with the secondary text colour so they
        // match the field text.
        Drawable emailDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.email, this, 50, 50);

        int secondaryTextColor = ContextCompat.getColor(this, R.color.secondary_text_color);

        Drawable checkDrawable = getResources().getDrawable(R.mipmap.checkmark, null);

        emailDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);
        // The email field gets the icon on the left and a checkmark on the right.
        emailEditText.setCompoundDrawablesWithIntrinsicBounds(emailDrawable, null, checkDrawable, null);

        passwordEditText = findViewById(R.id.simplePassword);
        // Focus starts in the password field, since the email normally arrives already filled in.
        passwordEditText.requestFocus();

        Drawable passwordDrawable = DrawableLoader.loadScaledDrawable(R.mipmap.key_icon, this, 50, 50);
        passwordDrawable.setColorFilter(secondaryTextColor, PorterDuff.Mode.SRC_ATOP);

        passwordEditText.setCompoundDrawablesWithIntrinsicBounds(passwordDrawable, null, null, null);

        // The same callback class is built with 1 here and with 0 for the token request in the
        // click listener.
        passwordEditText.setShowHidePasswordListener(new LoginCallbackListener(this, 1));

        loginButton = findViewById(R.id.buttonLogIn);
        loginButton.setOnClickListener(clickListener);

        TextView termsButton = findViewById(R.id.textViewTerms);
        termsButton.setOnClickListener(clickListener);

        TextView resetButton = findViewById(R.id.textViewReset);
        resetButton.setOnClickListener(clickListener);

        // Underlines the whole terms text so it reads as a link.
        SpannableString content = new SpannableString(termsButton.getText().toString());
        content.setSpan(new UnderlineSpan(), 0, termsButton.getText().toString().length(), 0);
        termsButton.setText(content);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            // A missing email extra gives null, which leaves the field empty.
            emailEditText.setText(extras.getString("email"));
        }

        emailEditText.setTextColor(ContextCompat.getColor(this, R.color.key_color));

        // Tapping the email field leaves this screen instead of editing it; see the
        // editTextEmailLogin case.
        emailEditText.setOnClickListener(clickListener);

        passwordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)

            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)

            {

                // Only the background changes; the button stays clickable, so the click handler
                // checks for an empty password again.
                if (charSequence.length() > 0) {
                    Drawable drawable = getResources().getDrawable(R.drawable.button_create_profile_enabled, null);
                    loginButton.setBackground(drawable);
                } else {
                    Drawable drawable = getResources().getDrawable(R.drawable.button_create_profile, null);
                    loginButton.setBackground(drawable);
                }

            }

            @Override
            public void afterTextChanged(Editable editable)

            {
            }
        });

    }

    /**
     * Created as a field initializer, so it already exists when onCreate wires it to the views.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SuppressLint("NonConstantResourceId")
        public void onClick(View view)

        {

            switch (view.getId()) {
                case R.id.buttonLogIn:

                    mTelemetryHelper.logClick(LoginActivity.this, getTelemetryPage(), view);

                    // Comparing the text, ignoring case, with the empty string is just an
                    // emptiness test; an empty password shows an error and sends nothing.
                    if (passwordEditText.getText() != null && !passwordEditText.getText().toString().equalsIgnoreCase("")) {

                        // Hides the keyboard from whichever view has focus before the loading
                        // dialog appears.
                        View focusedView = getCurrentFocus();
                        if (focusedView != null) {
                            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            if (imm != null) {
                                imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                            }
                        }

                        // The request body keys are Username and Password, taken exactly as typed
                        // with no trimming.
                        HashMap<String, String> params = new HashMap<>();
                        params.put("Username", emailEditText.getText().toString());
                        params.put("Password", passwordEditText.getText().toString());

                        LoadingDialogManager.getInstance().show(LoginActivity.this);

                        // The loading dialog is shown first; what happens on the response is up to
                        // LoginCallbackListener.
                        ApiClient.getInstance().post("user/token", params, new LoginCallbackListener(LoginActivity.this, 0));

                    } else {
                        showMessage(getResources().getString(R.string.valid_password_empty), BaseActivity.MessageType.ERROR);
                    }

                    break;

                case R.id.editTextEmailLogin:

                    mTelemetryHelper.logClick(LoginActivity.this, getTelemetryPage(), view);

                    // Same choice as onBackPressed, but no extras are copied to
                    // ValidateEmailActivity.
                    if (getIntent().getBooleanExtra("loginAgain", false)) {
                        mRootCoordinator.finishWithResult(DEFAULT_RESULT);

                    } else {
                        Intent intent = new Intent(LoginActivity.this, ValidateEmailActivity.class);
                        mRootCoordinator.openIntentAndFinish(intent);
                    }

                    break;

                case R.id.textViewTerms:

                    mTelemetryHelper.logClick(LoginActivity.this, getTelemetryPage(), view);

                    // from = 1 tells TermsOfServiceActivity to reopen this screen on back, and the
                    // typed email is passed so it comes back filled in.
                    Intent intent = new Intent(LoginActivity.this, TermsOfServiceActivity.class);
                    intent.putExtra("from", 1);
                    intent.putExtra("email", emailEditText.getText().toString());
                    intent.putExtra("URL", getString(R.string.url_terms));
                    intent.putExtra("TITLE", getString(R.string.terms_of_services));

                    // Started through the router's activity without finishing this one, followed
                    // by the slide-in transition.
                    ActivityNavigator navigator = mRootCoordinator.navigator;
                    navigator.activity.startActivity(intent);
                    navigator.slideInFromLeft();

                    break;
                case R.id.textViewReset:

                    mTelemetryHelper.logClick(LoginActivity.this, getTelemetryPage(), view);

                    // Formats the API base URL with the account/recover path into the reset page
                    // address.
                    String resetPasswordUrl = getString(R.string.url_reset_password, getApiUrl(), "account/recover");

                    // MainActivity is disabled while the browser is launched and enabled again afterwards
                    setMainActivityEnabled(LoginActivity.this, PackageManager.COMPONENT_ENABLED_STATE_DISABLED);

                    Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(resetPasswordUrl));

                    mRootCoordinator.navigator.activity.startActivity(websiteIntent);

                    // startActivity returns as soon as the launch is requested, so MainActivity is
                    // re-enabled right after the browser is asked to open.
                    setMainActivityEnabled(LoginActivity.this, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);

                    break;

                case R.id.backLayout:

                    // The header back area behaves exactly like the system back button.
                    onBackPressed();
                    break;
            }

        }
    };

    @Override
    public void onEvent()
    {

    }

}
