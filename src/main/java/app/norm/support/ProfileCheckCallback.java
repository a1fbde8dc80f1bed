/*
 * Receives the client profile fetched by BookingNavigator and opens either the online waiver
 * screen or the review-and-book screen. The three flags say which waiver the chosen appointment
 * type demands. The response is turned back into JSON and parsed into a ClientProfileModel, whose
 * up-to-date fields are checked against those flags.
 */
package app.norm.support;

import android.content.Intent;

import activities.BaseActivity;
import app.api.ResponseHandler;
import app.intent.ActivityRouter;
import app.prefs.ErrorLogger;
import app.utils.ReviewAndBookUtilsKt;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity;
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;
import com.google.gson.Gson;
import loading.LoadingDialogManager;

/**
 * Callback for profile check.
 */

public final class ProfileCheckCallback implements ResponseHandler {

    public final boolean requireWaiverCheck;
    public final boolean requireProfileCheck;
    public final boolean requireSignatureCheck;
    public final BaseActivity activity;
    public final ActivityRouter navigator;


    @Override
    public final void onResult(Object response, boolean success) {
        boolean requireWaiverCheck = this.requireWaiverCheck;
        boolean requireProfileCheck = this.requireProfileCheck;
        boolean requireSignatureCheck = this.requireSignatureCheck;
        BaseActivity activity = this.activity;
        ActivityRouter navigator = this.navigator;
        // The dialog is dismissed before branching, so the loading dialog opened by
        // BookingNavigator closes on success, on failure and on parse errors alike.
        LoadingDialogManager.getInstance().dismiss();
        if (success) {
            try {
                String jsonStr = ReviewAndBookUtilsKt.toJson(response);
                Gson gson = new Gson();
                ClientProfileModel clientProfile = gson.fromJson(jsonStr, ClientProfileModel.class);
                boolean isProfileValid = true;
                // A branch sets false only when its flag is on and its waiver is stale; otherwise
                // the next branch is tried, so any required stale waiver leads to the waiver
                // screen. Example: requireProfileCheck true and workshopWaiverIsUpToDate false
                // gives OnlineWaiverActivity.
                if (requireWaiverCheck && !clientProfile.getClassWaiverIsUpToDate()) {
                    isProfileValid = false;
                } else if (requireProfileCheck && !clientProfile.getWorkshopWaiverIsUpToDate()) {
                    isProfileValid = false;
                } else
                if (requireSignatureCheck && !clientProfile.getServiceWaiverIsUpToDate()) {
                    isProfileValid = false;
                }
                Intent intent;
                if (!isProfileValid) {
                    intent = new Intent(activity, OnlineWaiverActivity.class);
                } else {
                    intent = new Intent(activity, ReviewAndBookActivity.class);
                }
                navigator.openIntentInline(intent);
            } catch (Exception ex) {
                // A JSON conversion or parse failure, or a null profile, ends up here: the error
                // is reported and no screen is opened.
                ErrorLogger.report(ex, ex);
            }
        } else {
            // A failed request shows the server's error on the activity and navigates nowhere.
            activity.showErrorFromResponse(response);
        }
    }

    public ProfileCheckCallback(boolean requireWaiverCheck, boolean requireProfileCheck, boolean requireSignatureCheck, BaseActivity activity, ActivityRouter navigator) {
        this.requireWaiverCheck = requireWaiverCheck;
        this.requireProfileCheck = requireProfileCheck;
        this.requireSignatureCheck = requireSignatureCheck;
        this.activity = activity;
        this.navigator = navigator;
    }
}
