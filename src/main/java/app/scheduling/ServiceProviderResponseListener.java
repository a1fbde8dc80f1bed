/*
 * Receives API responses for the service provider screen, and the int kind chooses the handler.
 * Kind 0 turns the response into the activity's providers list and asks the activity to build the
 * list. Any other kind reads a client profile, stores the new-client flag and the raw profile JSON
 * in AppSession, and then lets the activity proceed. A server failure shows the activity's error
 * message, while a parsing exception is only logged and reported.
 */
package app.scheduling;

import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;
import com.app.schedulicity.ui.activity.scheduling.ProviderListAdapterHelper;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;
import logging.Logger;
import app.prefs.AppSession;
import app.utils.ReviewAndBookUtilsKt;

// kind 0 handles the provider list response, any other kind the client profile response.
public final class ServiceProviderResponseListener implements ResponseHandler {
    public final int kind;
    public final ServiceProviderActivity activity;
    public ServiceProviderResponseListener(ServiceProviderActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }
    
    @Override
    public final void onResult(Object result, boolean z) {
        switch (this.kind) {
            case 0:
                // The dialog is dismissed before parsing, so it is gone on every kind 0 path.
                LoadingDialogManager.getInstance().dismiss();
                boolean success = z;
                if (success) {
                    try {
                        String finalPayload = ReviewAndBookUtilsKt.toJson(result);
                        // Gson needs the generic list type from ProviderListAdapterHelper's
                        // getType to build typed elements; the parsed list replaces the activity's
                        // providers field.
                        this.activity.providers = (ArrayList) new Gson().fromJson(finalPayload, new ProviderListAdapterHelper(this.activity).getType());
                        this.activity.setupProviderList();
                        return;
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                        return;
                    }
                } else {
                    this.activity.showErrorFromResponse(result);
                    return;
                }
            // Kind 0 returns on every path, so only other kinds reach the profile handling below.
            default:
                break;
        }
        if (z) {
            try {
                String finalPayload = ReviewAndBookUtilsKt.toJson(result);
                ClientProfileModel clientProfileModel = (ClientProfileModel) new Gson().fromJson(finalPayload, ClientProfileModel.class);
                AppSession instance = AppSession.getInstance();
                instance.setNewClient(clientProfileModel.getIsNewClient());
                instance.setBusinessProfile(finalPayload);
                // proceedToNext runs after the session has been updated and before the dialog is
                // dismissed.
                this.activity.proceedToNext();
                LoadingDialogManager.getInstance().dismiss();
                return;
            } catch (Exception e2) {
                LoadingDialogManager.getInstance().dismiss();
                Logger.log(e2);
                FirebaseCrashlytics.getInstance().recordException(e2);
                return;
            }
        }
        LoadingDialogManager.getInstance().dismiss();
        this.activity.showErrorFromResponse(result);
    }
}
