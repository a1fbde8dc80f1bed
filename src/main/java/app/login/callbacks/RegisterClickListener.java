/*
 * Handles the clicks on the registration screen and picks the action by the kind given at
 * construction. Kind 0 goes back. Kind 1 checks the form and posts it to user/token, and a
 * RegisterCallback of kind 0 receives the response. Kind 2 saves the typed fields to preferences
 * and opens the terms page. Any other kind opens email validation and closes registration. Every
 * kind except 0 records telemetry first.
 */
package app.login.callbacks;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import com.app.schedulicity.ui.activity.login.RegisterActivity;
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;

import java.util.HashMap;

import activities.BaseActivity;
import app.api.ApiClient;
import loading.LoadingDialogManager;
import app.intent.ActivityNavigator;
import app.norm.support.AppPreferences;
import app.norm.callbacks.DrawableLoader;

public final class RegisterClickListener implements View.OnClickListener {
    public final int kind;
    public final RegisterActivity registerActivity;

    public RegisterClickListener(RegisterActivity registerActivity, int kind) {
        this.kind = kind;
        this.registerActivity = registerActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        RegisterActivity registerActivity = this.registerActivity;
        String registerData;
        Intent intent;
        ActivityNavigator navigator;
        switch (kind) {
            case 0:
                int code = RegisterActivity.DEFAULT_CODE;
                // Back navigation is left to onBackPressed, with no telemetry and no checks.
                registerActivity.onBackPressed();
                return;
            case 1:
                code = RegisterActivity.DEFAULT_CODE;
                registerActivity.mTelemetryHelper.trackClick(registerActivity, registerActivity.getTelemetryPage(), view);
                // Names are trimmed and written back into the fields, so both the emptiness check
                // and the request use the trimmed text; a name made only of spaces counts as
                // empty.
                String firstName = registerActivity.firstNameEditText.getText().toString().trim();
                registerActivity.firstNameEditText.setText(firstName);
                // Checks run in the order first name, last name, phone, password; the first
                // failure shows its warning and nothing is sent.
                if (registerActivity.firstNameEditText.getText().toString().isEmpty()) {
                    registerActivity.showMessage(registerActivity.getResources().getString(R.string.valid_name), BaseActivity.MessageType.WARNING);
                } else {
                    String lastName = registerActivity.lastNameEditText.getText().toString().trim();
                    registerActivity.lastNameEditText.setText(lastName);
                    if (registerActivity.lastNameEditText.getText().toString().isEmpty()) {
                        registerActivity.showMessage(registerActivity.getResources().getString(R.string.valid_last_name), BaseActivity.MessageType.WARNING);
                    } else if (!registerActivity.isPhoneValid()) {
                        registerActivity.showMessage(registerActivity.getResources().getString(R.string.valid_phone_number), BaseActivity.MessageType.WARNING);
                    } else {
                        // The password rule comes from DrawableLoader.isValidPassword. getPassword
                        // is read twice, and the second read is the value that gets sent.
                        boolean passwordValid = DrawableLoader.isValidPassword(registerActivity.getPassword());
                        String pwd = registerActivity.getPassword();
                        if (!passwordValid) {
                            registerActivity.showMessage(registerActivity.getResources().getString(R.string.valid_password_rule), BaseActivity.MessageType.WARNING);
                        } else {
                            HashMap hashMap = new HashMap<>();
                            // The username is the email held by the activity, not a field on this
                            // form.
                            hashMap.put("Username", registerActivity.email);
                            hashMap.put("Firstname", registerActivity.firstNameEditText.getText().toString());
                            hashMap.put("Lastname", registerActivity.lastNameEditText.getText().toString());
                            hashMap.put("Password", pwd);
                            // The phone field's raw value is sent rather than its displayed text.
                            hashMap.put("Phone", registerActivity.phoneEditText.getRawValue());
                            LoadingDialogManager.getInstance().show(registerActivity);
                            // The loading dialog is shown just before the request is posted.
                            ApiClient.getInstance().post("user/token", hashMap, new RegisterCallback(registerActivity, 0));
                        }
                    }
                }
                return;
            case 2:
                code = RegisterActivity.DEFAULT_CODE;
                registerActivity.mTelemetryHelper.sendClickEvent(registerActivity, registerActivity.getTelemetryPage(), registerActivity.getString(R.string.telemetry_action_register_privacy_policy));
                // Builds a comma-separated record of first name, last name and phone, ending in
                // nodata, with nodata in place of each empty field. For first name Ann, an empty
                // last name and phone 123, the result is Ann,nodata,123,nodata.
                registerData = registerActivity.firstNameEditText.getText().toString().equalsIgnoreCase("") ? "nodata," : registerActivity.firstNameEditText.getText().toString() + ",";
                if (registerActivity.lastNameEditText.getText().toString().equalsIgnoreCase("")) {
                    registerData = registerData + "nodata,";
                } else {
                    registerData = registerData + registerActivity.lastNameEditText.getText().toString() + ",";
                }
                // A null phone text is treated as empty.
                if ((registerActivity.phoneEditText.getText() != null ? registerActivity.phoneEditText.getText().toString() : "").equalsIgnoreCase("")) {
                    registerData = registerData + "nodata,";
                } else {
                    registerData = registerData + registerActivity.phoneEditText.getText().toString() + ",";
                }
                registerData = registerData + "nodata";
                // Fields are not trimmed one by one: only the whole string is trimmed, and since
                // it ends in nodata only leading spaces of the first field are removed. commit
                // writes synchronously, so the value is stored before the terms screen opens.
                AppPreferences.getInstance().preferences.edit().putString("registerData", registerData.trim()).commit();
                intent = new Intent(registerActivity, TermsOfServiceActivity.class);
                // The from extra is the int 2 here, while the email-validation branch passes a
                // boolean true under the same key.
                intent.putExtra("from", 2);
                intent.putExtra("email", registerActivity.email);
                intent.putExtra("URL", registerActivity.getString(R.string.url_terms));
                intent.putExtra("TITLE", registerActivity.getString(R.string.terms_of_services));
                navigator = registerActivity.mRootCoordinator.navigator;
                navigator.activity.startActivity(intent);
                // This activity is not finished, so registration stays on the back stack beneath
                // the terms page.
                navigator.slideInFromLeft();
                return;
            default:
                code = RegisterActivity.DEFAULT_CODE;
                registerActivity.mTelemetryHelper.sendClickEvent(registerActivity, registerActivity.getTelemetryPage(), registerActivity.getString(R.string.telemetry_action_register_validate_email));
                intent = new Intent(registerActivity, ValidateEmailActivity.class);
                intent.putExtra("from", true);
                navigator = registerActivity.mRootCoordinator.navigator;
                navigator.activity.startActivity(intent);
                // Uses a fade instead of a slide, and finishes this activity directly rather than
                // through the navigator.
                navigator.fadeTransition();
                registerActivity.finish();
                return;
        }
    }
}
