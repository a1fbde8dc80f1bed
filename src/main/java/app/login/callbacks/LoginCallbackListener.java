/*
 * Handles the two server responses of the login flow and reports password-visibility toggles. Kind
 * 0 takes the token response: it saves the tokens, requests the messaging token and asks for the
 * user profile through a new listener of kind 2. Any kind other than 0 takes the profile response,
 * stores it, and then either returns a result to the caller or opens the main screen. Both paths
 * hide the shared loading dialog first.
 */
package app.login.callbacks;

import android.content.Intent;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.LoginActivity;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.controls.ShowHidePasswordEditText.PasswordVisibilityListener;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.HashMap;

import activities.BaseActivity;
import app.api.ApiClient;
import app.api.ResponseHandler;
import loading.LoadingDialogManager;
import app.intent.ActivityNavigator;
import app.norm.support.BillingKeyLoader;
import app.prefs.AppSession;
import app.push.TokenCompleteListener;
import app.utils.ReviewAndBookUtilsKt;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class LoginCallbackListener implements ResponseHandler, PasswordVisibilityListener {
    /**
     * 0 selects the token-response handling; any other value selects the profile-response
     * handling.
     */
    public final int kind;
    public final LoginActivity activity;

    public LoginCallbackListener(LoginActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onPasswordVisibilityChanged(boolean z) {
        LoginActivity loginActivity = this.activity;
        // true sends the hide-password telemetry action and false sends the show-password action.
        if (z) {
            loginActivity.mTelemetryHelper.sendClickEvent(loginActivity, loginActivity.getTelemetryPage(), loginActivity.getString(R.string.telemetry_action_login_hide_password));
        } else {
            loginActivity.mTelemetryHelper.sendClickEvent(loginActivity, loginActivity.getTelemetryPage(), loginActivity.getString(R.string.telemetry_action_login_show_password));
        }
    }

    @Override
    public final void onResult(Object obj, boolean success) {
        switch (this.kind) {
            case 0:
                LoginActivity loginActivity = this.activity;
                int i = LoginActivity.DEFAULT_RESULT;
                // Hidden before branching so it closes on both success and failure; it is shown
                // again just below for the profile request.
                LoadingDialogManager.getInstance().hide();
                if (success) {
                    try {
                        AppSession.saveTokens(obj);
                        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(loginActivity, TokenCompleteListener.INSTANCE);
                        LoadingDialogManager.getInstance().show(loginActivity);
                        // A listener of kind 2 falls into the default branch, so the profile
                        // response is handled there.
                        ApiClient.getInstance().get("user/profile", new HashMap<>(), new LoginCallbackListener(loginActivity, 2));
                        return;
                    } catch (Exception e2) {
                        Logger.log(e2);
                        FirebaseCrashlytics.getInstance().recordException(e2);
                        return;
                    }
                }
                // Every unsuccessful token response shows the same password message, whatever the
                // server returned.
                loginActivity.showMessage(loginActivity.getResources().getString(R.string.valid_password), BaseActivity.MessageType.ERROR);
                return;
            default:
                LoginActivity loginActivity2 = this.activity;
                i = LoginActivity.DEFAULT_RESULT;
                LoadingDialogManager.getInstance().hide();
                if (success) {
                    try {
                        String json = ReviewAndBookUtilsKt.toJson(obj);
                        AppSession.getInstance().setProfile(json);
                        // Called with null once the profile has been stored.
                        BillingKeyLoader.fetchPublicKey(null);
                        // When the starting intent carries loginAgain true, the activity ends with
                        // result 1 instead of opening the main screen.
                        if (loginActivity2.getIntent().getBooleanExtra("loginAgain", false)) {
                            loginActivity2.mRootCoordinator.finishWithResult(1);
                            return;
                        } else {
                            Intent intent = new Intent(loginActivity2, MainActivity.class);
                            intent.putExtra("justLoggedIn", true);
                            // The tab extra is forwarded only when present, so otherwise
                            // MainActivity receives no tab extra.
                            if (loginActivity2.getIntent().hasExtra("tab")) {
                                intent.putExtra("tab", loginActivity2.getIntent().getStringExtra("tab"));
                            }
                            ActivityNavigator navigator = loginActivity2.mRootCoordinator.navigator;
                            navigator.activity.startActivity(intent);
                            navigator.slideInFromLeft();
                            // The login screen finishes after the slide transition is applied,
                            // which removes it from the back stack.
                            navigator.activity.finish();
                            return;
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                }
                // Failures show the server's error through showErrorFromResponse, unlike the fixed
                // message used by kind 0.
                loginActivity2.showErrorFromResponse(obj);
        }
    }
}
