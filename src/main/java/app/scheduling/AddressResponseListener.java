/*
 * Receives API responses for the address screen, and the int kind chooses the handler. The client
 * profile response fills the form and then chains a user profile request, which a new instance of
 * this listener with kind 2 answers. That last response dismisses the loading dialog and caches
 * the profile in AppSession. The profile update response closes the screen when it was opened with
 * request code 101.
 */
package app.scheduling;

import android.content.Intent;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import app.api.ApiClient;
import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;
import logging.Logger;
import app.prefs.AppSession;
import app.utils.ReviewAndBookUtilsKt;

// kind 0 handles the client profile, kind 1 the profile update, any other kind the user profile.
public final class AddressResponseListener implements ResponseHandler {
    public final int kind;
    public final AddressActivity activity;
    public AddressResponseListener(AddressActivity addressActivity, int i) {
        this.kind = i;
        this.activity = addressActivity;
    }
    
    @Override
    public final void onResult(Object obj, boolean z) {
        switch (this.kind) {
            case 0:
                if (z) {
                    try {
                        // The response object is turned back into JSON text so Gson can map it
                        // onto the model class.
                        String payload = ReviewAndBookUtilsKt.toJson(obj);
                        this.activity.fillForm(new Gson().fromJson(payload, ClientProfileModel.class).getContactInfo());
                        // The loading dialog stays up across this chained request until the kind 2
                        // response dismisses it. An exception while parsing or filling is only
                        // logged and reported to Crashlytics, and the dialog is dismissed.
                        ApiClient.getInstance().get("user/profile", new HashMap<>(), new AddressResponseListener(this.activity, 2));
                    } catch (Exception e1) {
                        Logger.log(e1);
                        FirebaseCrashlytics.getInstance().recordException(e1);
                        LoadingDialogManager.getInstance().dismiss();
                    }
                } else {
                    LoadingDialogManager.getInstance().dismiss();
                    this.activity.showErrorFromResponse(obj);
                }
                return;
            case 1:
                AddressActivity addressActivity = this.activity;
                // The success flag is ignored here, so a failed update still finishes the screen
                // with RESULT_CODE_ADDRESS; other request codes do nothing.
                if (addressActivity.requestCode == 101) {
                    addressActivity.setResult(AddressActivity.RESULT_CODE_ADDRESS, new Intent());
                    addressActivity.finish();
                    addressActivity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
                    return;
                }
                return;
            default:
                LoadingDialogManager.getInstance().dismiss();
                if (z) {
                    String payload = ReviewAndBookUtilsKt.toJson(obj);
                    AppSession.getInstance().setProfile(payload);
                } else {
                    this.activity.showErrorFromResponse(obj);
                }
                return;
        }
    }
}
