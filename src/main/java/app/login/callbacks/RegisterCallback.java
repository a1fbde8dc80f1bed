/*
 * Handles the two server replies of sign-up for RegisterActivity. The first stores the returned
 * login tokens and starts the push-token and profile requests. The second stores the profile, then
 * either closes the screen back to a booking flow or opens the profile photo step. Each reply
 * first dismisses the shared loading dialog, and a failed reply shows the server error on the
 * activity. Exceptions on the success paths are logged locally and recorded in Crashlytics rather
 * than thrown.
 */
package app.login.callbacks;

import android.content.Intent;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.login.RegisterActivity;

import app.api.ResponseHandler;
import loading.LoadingDialogManager;
import app.prefs.AppSession;
import app.utils.ReviewAndBookUtilsKt;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class RegisterCallback implements ResponseHandler {

    /**
     * Fixed at construction, so one instance serves exactly one step of the flow.
     */
    public final int mode;
    /**
     * The screen that every outcome is reported to, kept for the life of the callback.
     */
    public final RegisterActivity activity;

    // mode 0 handles the registration response, any other mode the follow-up response that ends the flow
    @Override
    public final void onResult(Object result, boolean success) {
        switch (mode) {
            case 0:
                LoadingDialogManager.getInstance().dismiss();
                if (success) {
                    try {
                        // The login is stored before onRegistered and the details request, so it is
                        // in place when they run, with or without "registerAgain".
                        AppSession.saveTokens(result);
                        // Both requests start only after the tokens are saved; if saveTokens
                        // throws, neither starts and the error is only logged.
                        this.activity.fetchPushToken();
                        this.activity.loadProfile();
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    this.activity.showErrorFromResponse(result);
                }
                break;
            default:
                LoadingDialogManager.getInstance().dismiss();
                if (success) {
                    try {
                        // The reply object is turned back into JSON text so the session can keep
                        // the profile as a string.
                        String json = ReviewAndBookUtilsKt.toJson(result);
                        AppSession.setProfile(json);
                        // The five booking extras are checked in this order and each ends the same
                        // way; an intent with none of them, or with all of them false, falls
                        // through to the photo step.
                        if (this.activity.getIntent().getBooleanExtra("booking", false)) {
                            // Result code 2 is set before finish so it is delivered to the
                            // activity that launched registration when this screen closes.
                            this.activity.setResult(2);
                            this.activity.finish();
                            // Called right after finish so the exit uses the slide-right animation
                            // instead of the default one.
                            this.activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                                    R.anim.fragment_slide_out_right);
                        } else if (this.activity.getIntent().getBooleanExtra("class_booking", false)) {
                            this.activity.setResult(2);
                            this.activity.finish();
                            this.activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                                    R.anim.fragment_slide_out_right);
                        } else if (this.activity.getIntent().getBooleanExtra("group_class_booking", false)) {
                            this.activity.setResult(2);
                            this.activity.finish();
                            this.activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                                    R.anim.fragment_slide_out_right);
                        } else if (this.activity.getIntent().getBooleanExtra("workshop_booking", false)) {
                            this.activity.setResult(2);
                            this.activity.finish();
                            this.activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                                    R.anim.fragment_slide_out_right);
                        } else if (this.activity.getIntent().getBooleanExtra("join_wait_list", false)) {
                            this.activity.setResult(2);
                            this.activity.finish();
                            this.activity.overridePendingTransition(R.anim.fragment_slide_in_right,
                                    R.anim.fragment_slide_out_right);
                        } else {
                            // When no booking flag is set, the photo step opens with "fromRegister", and
                            // "tab" is passed on only if the launching intent had it.
                            Intent intent = new Intent();
                            intent.putExtra("fromRegister", true);
                            if (this.activity.getIntent().hasExtra("tab")) {
                                intent.putExtra("tab", this.activity.getIntent().getStringExtra("tab"));
                            }
                            // Only the extras Bundle of the temporary Intent is passed on, not the
                            // Intent itself.
                            this.activity.mRootCoordinator.openProfileImageForResult(intent.getExtras());
                        }
                    } catch (Exception e) {
                        // A failure in conversion, saving or navigation leaves the screen open
                        // with the dialog already dismissed.
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    this.activity.showErrorFromResponse(result);
                }
                break;
        }

    }

    public RegisterCallback(RegisterActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

}
