/*
 * Two requests are chained: a successful business-detail response with a payment type already
 * chosen triggers an auto-billing summary request. That request's answer arrives at a new instance
 * of this class with action 1. The loading dialog shown before that request is dismissed when the
 * summary arrives. Whenever auto-billing does not apply, the flow falls back to loading the client
 * profile, and failed responses are shown as errors.
 */
package app.scheduling;

import android.content.Intent;

import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Objects;

import org.json.JSONObject;

import app.api.ApiClient;
import app.api.ResponseHandler;
import app.dispatch.DateComparator;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;
import app.utils.ReviewAndBookUtilsKt;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;
import logging.Logger;

/**
 * Handles the business detail and auto-billing summary responses while booking workshop sessions.
 */
public final class WorkshopSessionResponseCallback implements ResponseHandler {

    /**
     * 0 for the business-detail response; every other value handles the auto-billing summary.
     */
    public final int action;
    public final WorkshopSessionActivity activity;

    @Override
    public final void onResult(Object response, boolean success) {
        switch (this.action) {
            case 0: {
                // Business details loaded: check auto-billing when a payment type is set, otherwise load the profile.
                WorkshopSessionActivity workshopSessionActivity = activity;
                Objects.requireNonNull(workshopSessionActivity);
                // When success is false the error from the response is shown.
                if (success) {
                    // The response is turned back into JSON text and parsed with Gson into the
                    // model.
                    String objectResponse = ReviewAndBookUtilsKt.toJson(response);
                    BusinessDetailModel businessDetailModel = new Gson().fromJson(objectResponse, BusinessDetailModel.class);
                    SchedulingHelper.getInstance().setBusinessDetail(businessDetailModel);
                    // Both are stored before branching so either following path finds them set.
                    SchedulingHelper.getInstance().setWorkshopSession(workshopSessionActivity.sessionModel);
                    if (SchedulingHelper.getInstance().getPaymentType() != null) {
                        LinkedList linkedList = new LinkedList();
                        // Only start dates of selected sessions are collected.
                        for (WorkshopSessionModel.SessionItem sessionItem : workshopSessionActivity.sessionModel.getSessions()) {
                            if (sessionItem.getSelected()) {
                                linkedList.add(sessionItem.getStartDate());
                            }
                        }
                        // After sorting with DateComparator the first entry becomes
                        // reservationDate, so at least one selected session is expected; with
                        // none, get(0) throws IndexOutOfBoundsException.
                        Collections.sort(linkedList, DateComparator.INSTANCE);
                        HashMap<String, String> params = new HashMap<>();
                        params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
                        params.put("reservationDate", (String) linkedList.get(0));
                        params.put("reservationType", "CRW");
                        LoadingDialogManager.getInstance().show(workshopSessionActivity);
                        // A new callback with action 1 receives the summary and handles it in the
                        // other branch.
                        ApiClient.getInstance().get("consumer/autobilling/summary", params, new WorkshopSessionResponseCallback(workshopSessionActivity, 1));
                        return;
                    }
                    // No payment type chosen, so auto-billing is skipped and the profile loads
                    // behind the loading dialog.
                    LoadingDialogManager.getInstance().show(workshopSessionActivity);
                    new ProfileLoader(workshopSessionActivity).fetchProfile();
                } else {
                    workshopSessionActivity.showErrorFromResponse(response);
                }

                return;
            }
            default: {
                // Auto-billing summary loaded: go to the review screen when auto-billing is active.
                WorkshopSessionActivity workshopSessionActivity2 = activity;
                Objects.requireNonNull(workshopSessionActivity2);
                // Dismissed first so the dialog from the earlier request closes on success,
                // failure and exception alike.
                LoadingDialogManager.getInstance().dismiss();
                if (success) {
                    try {
                        String str = ReviewAndBookUtilsKt.toJson(response);
                        JSONObject jSONObject = new JSONObject(str);
                        boolean z = false;
                        // The workshop-specific flag wins when present, otherwise the general one
                        // is used; if neither key exists getBoolean throws JSONException, which
                        // the catch below handles.
                        if (jSONObject.has("HasActiveAutoBillingForWorkshops")) {
                            z = jSONObject.getBoolean("HasActiveAutoBillingForWorkshops");
                        } else if (jSONObject.getBoolean("HasActiveAutoBilling")) {
                            z = true;
                        }
                        if (z) {
                            // Auto-billing applies, so the session and both flags go into the
                            // shared state before the extras screen opens at its review target.
                            SchedulingHelper.getInstance().setWorkshopSession(workshopSessionActivity2.sessionModel);
                            SchedulingHelper.getInstance().setAutoBilling(true);
                            SchedulingHelper.getInstance().setPackaged(true);
                            Intent intent = new Intent(workshopSessionActivity2, ExtrasActivity.class);
                            intent.putExtra("target", "review");
                            ActivityRouter activityRouter = workshopSessionActivity2.coordinator;
                            Objects.requireNonNull(activityRouter);
                            ActivityNavigator activityNavigator = activityRouter.navigator;
                            Objects.requireNonNull(activityNavigator);
                            activityNavigator.activity.startActivity(intent);
                            activityNavigator.slideInFromLeft();
                            return;
                        }
                        // No active auto-billing leads to the same profile fallback as having no
                        // payment type.
                        LoadingDialogManager.getInstance().show(workshopSessionActivity2);
                        new ProfileLoader(workshopSessionActivity2).fetchProfile();
                    } catch (Exception e) {
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    workshopSessionActivity2.showErrorFromResponse(response);
                }
                return;
            }
        }
    }

    public WorkshopSessionResponseCallback(WorkshopSessionActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
}
