/*
 * Turns API replies for a deep-linked business into navigation on MainActivity. Kind 0 parses a
 * BusinessModel and picks a screen from the activity's deepLinkTarget. Kind 1, on success, fetches
 * the business named in SchedulingHelper and passes that reply to a new kind-2 callback. Kind 2
 * checks that the business's client id equals the activity's customerId before it switches to the
 * fourth tab. The shared loading dialog stays open across the kind-1 to kind-2 chain and is
 * dismissed once a final result or a failure arrives; failures go to showErrorFromResponse.
 */
package app.injection;

import android.content.Intent;
import android.os.Bundle;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.BusinessModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.norm.NormConfirmPaymentActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Objects;

import org.json.JSONObject;

import activities.BaseActivity;
import app.api.ApiClient;
import app.api.ResponseHandler;
import loading.LoadingDialogManager;
import app.intent.ActivityNavigator;
import app.intent.ActivityRouter;
import app.norm.support.SchedulingHelper;
import app.prefs.AppSession;
import app.utils.ReviewAndBookUtilsKt;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Handles the deep-link business lookups of MainActivity; kind selects the step.
public final class MainActivityCallback implements ResponseHandler {
    /**
     * 0 routes a fetched business, 1 starts the business-detail request, and any other value
     * checks that detail against the customer.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onResult(Object obj, boolean z) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                // Dismissed before parsing, so the dialog closes even when parsing or navigation
                // below throws.
                LoadingDialogManager.getInstance().dismiss();
                if (z) {
                    try {
                        // The response becomes JSON text through toJson, is re-read by JSONObject,
                        // then mapped by Gson; a malformed payload throws into the catch below.
                        BusinessModel businessModel = new Gson().fromJson(new JSONObject(ReviewAndBookUtilsKt.toJson(obj)).toString(), BusinessModel.class);
                        String str = mainActivity.deepLinkTarget;
                        // c starts at a value that none of the later tests check for, so a target
                        // that matches no case falls through to the final branch, the scheduling
                        // screen.
                        char c = 65535;
                        // hashCode narrows the target to one candidate and equals confirms it:
                        // "norm" gives 0, "businessPreferencesAddCard" gives 1 and "listing" gives
                        // 2.
                        switch (str.hashCode()) {
                            case 3387324:
                                if (str.equals("norm")) {
                                    c = 0;
                                    break;
                                }
                                break;
                            case 181975684:
                                if (str.equals("listing")) {
                                    c = 2;
                                    break;
                                }
                                break;
                            case 890088729:
                                if (str.equals("businessPreferencesAddCard")) {
                                    c = 1;
                                    break;
                                }
                                break;
                        }
                        if (c == 0) {
                            // The payment confirmation screen gets the business, the activity's
                            // normTransactionId and the deepLinking flag.
                            Intent intent = new Intent(mainActivity, NormConfirmPaymentActivity.class);
                            intent.putExtra("info", businessModel);
                            intent.putExtra("normTransactionRequestId", mainActivity.normTransactionId);
                            intent.putExtra("deepLinking", true);
                            ActivityNavigator activityNavigator = mainActivity.mRootCoordinator.navigator;
                            Objects.requireNonNull(activityNavigator);
                            activityNavigator.activity.startActivity(intent);
                        } else if (c != 1) {
                            if (c != 2) {
                                // Each optional extra is added only when its field is non-null, so
                                // a promotionId of "X" arrives as deepLinkingDealKey and a null
                                // one adds nothing.
                                Intent intent2 = new Intent(mainActivity, SchedulingActivity.class);
                                intent2.putExtra("info", businessModel);
                                String str2 = mainActivity.deepLinkTarget;
                                if (str2 != null) {
                                    intent2.putExtra("deep_linking_navigation_target", str2);
                                }
                                String str3 = mainActivity.promotionId;
                                if (str3 != null) {
                                    intent2.putExtra("deepLinkingDealKey", str3);
                                }
                                String str4 = mainActivity.marketingMessageCode;
                                if (str4 != null) {
                                    intent2.putExtra("deepLinkginMarketingMessageCode", str4);
                                }
                                intent2.putExtra("deepLinking", true);
                                Objects.requireNonNull(mainActivity.mRootCoordinator);
                                ActivityNavigator activityNavigator2 = mainActivity.mRootCoordinator.navigator;
                                Objects.requireNonNull(activityNavigator2);
                                activityNavigator2.activity.startActivity(intent2);
                                // Only this branch sets a transition after launching; the norm
                                // branch starts its screen without one.
                                activityNavigator2.slideInFromLeft();
                            } else {
                                // The listing target hands the business to the router in a Bundle
                                // instead of starting an Intent here.
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("info", businessModel);
                                ActivityRouter activityRouter = mainActivity.mRootCoordinator;
                                Objects.requireNonNull(activityRouter);
                                activityRouter.openBusinessLocationListing(bundle);
                            }
                        } else {
                            // The add-card target only stores the business in the shared helper,
                            // and links the profile when the user is logged in.
                            SchedulingHelper.getInstance().setBusiness(businessModel);
                            if (AppSession.isLoggedIn()) {
                                mainActivity.linkUserProfile();
                            }
                        }
                    } catch (Exception e) {
                        // The error is logged and recorded in Crashlytics, and the user sees no
                        // message and no navigation.
                        Logger.log(e);
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                } else {
                    // On failure the raw response object is passed on for the error display.
                    mainActivity.showErrorFromResponse(obj);
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                Objects.requireNonNull(mainActivity2);
                if (z) {
                    // Success only triggers the next request: the path is built from the business
                    // name in SchedulingHelper, with no query parameters, and the reply goes to a
                    // kind-2 callback, which dismisses the dialog.
                    ApiClient.getInstance().get("consumer/business/" + SchedulingHelper.getInstance().getBusinessName(), new HashMap<>(), new MainActivityCallback(mainActivity2, 2));
                    return;
                }
                // A failed first step ends the chain here, so the dialog must be dismissed now.
                LoadingDialogManager.getInstance().dismiss();
                mainActivity2.showErrorFromResponse(obj);
                return;
            default:
                MainActivity mainActivity3 = this.activity;
                Objects.requireNonNull(mainActivity3);
                if (z) {
                    // Unlike kind 0, the JSON text maps straight to BusinessDetailModel, with no
                    // try/catch around it.
                    BusinessDetailModel businessDetailModel = new Gson().fromJson(ReviewAndBookUtilsKt.toJson(obj), BusinessDetailModel.class);
                    LoadingDialogManager.getInstance().dismiss();
                    String str5 = mainActivity3.customerId;
                    // A null or empty customerId counts as a mismatch; otherwise it is parsed as
                    // an int, so "42" passes only when clientId is 42.
                    if (str5 == null || str5.isEmpty() || businessDetailModel.getClientId() != Integer.parseInt(mainActivity3.customerId)) {
                        // On a mismatch the error shows for 3000 ms, then customerId, the shared
                        // SchedulingHelper and deepLinkTarget are cleared.
                        mainActivity3.postMessage(mainActivity3.getString(R.string.error_booking_tied_to_another_account), null, BaseActivity.MessageType.ERROR, 3000L);
                        mainActivity3.customerId = "";
                        SchedulingHelper.clearInstance();
                        mainActivity3.deepLinkTarget = "";
                        return;
                    }
                    // On a match the bottom navigation and the pager both move to index 3, the
                    // pager without a smooth scroll.
                    mainActivity3.bottomNavigation.setCurrentItem(3);
                    mainActivity3.viewPager.setCurrentItem(3, false);
                    return;
                }
                LoadingDialogManager.getInstance().dismiss();
                mainActivity3.showErrorFromResponse(obj);
                return;
        }
    }
}
