/*
 * Shared response handler for four screens. Each constructor fixes the target and an action code,
 * and onResult casts the target back according to that code. For the calendar it saves the client
 * profile to AppSession and then either chains the business detail request or loads the
 * auto-billing summary. For payments it stores the parameters and picks a card form, for the
 * profile fragment it binds the parsed profile, and for classes it stores the business detail. In
 * each case the refresh flag is passed on or decides the step after a successful response.
 */
package app.scheduling;

import android.view.View;
import activities.BaseActivity;
import app.api.ApiClient;
import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import logging.Logger;
import app.norm.callbacks.DrawableLoader;
import app.norm.support.SchedulingHelper;
import app.preferences.business.ProfileFragment;
import app.prefs.AppSession;
import app.scheduling.classes.ClassesFragment;
import loading.LoadingDialogManager;
import app.utils.ReviewAndBookUtilsKt;

import com.app.peldevik.model.account.ProfileModel;
import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.main.MainActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public final class ResponseCallback implements ResponseHandler {
   /**
    * Set only by the constructors, to 0 through 3 in order, which keeps each cast in onResult
    * matched to its target type.
    */
   public final int action;
   public final Object target;
   public final boolean refresh;

   public ResponseCallback(CalendarActivity target, boolean refresh) {
      this.action = 0;
      this.target = target;
      this.refresh = refresh;
   }

   public ResponseCallback(PaymentActivity target, boolean refresh) {
      this.action = 1;
      this.target = target;
      this.refresh = refresh;
   }

   public ResponseCallback(ProfileFragment target, boolean refresh) {
      this.action = 2;
      this.target = target;
      this.refresh = refresh;
   }

   public ResponseCallback(ClassesFragment target, boolean refresh) {
      this.action = 3;
      this.target = target;
      this.refresh = refresh;
   }

   @Override
   public final void onResult(Object response, boolean success) {
      switch(this.action) {
         case 0: {
            CalendarActivity calendar = (CalendarActivity)this.target;
            boolean refresh = this.refresh;
            if (success) {
               try {
                  String json = ReviewAndBookUtilsKt.toJson(response);
                  ClientProfileModel profile = new Gson().fromJson(json, ClientProfileModel.class);
                  AppSession session = AppSession.getInstance();
                  // The raw profile JSON is kept in the session next to the new-client flag.
                  session.setNewClient(profile.getIsNewClient());
                  session.setBusinessProfile(json);
                  // With refresh, the consumer business request continues through
                  // ApiResponseCallback action 2 and then action 3, and the loading dialog stays
                  // up. Without refresh, the summary loads and the dialog is hidden.
                  if (refresh) {
                     ApiClient.getInstance().get("consumer/business/" + SchedulingHelper.getInstance().getBusinessName(), new HashMap<>(), new ApiResponseCallback(calendar, 2));
                  } else {
                     calendar.loadAutoBillingSummary();
                     LoadingDialogManager.getInstance().hide();
                  }
               } catch (Exception e) {
                  Logger.log(e);
                  FirebaseCrashlytics.getInstance().recordException(e);
                  LoadingDialogManager.getInstance().hide();
                  calendar.showErrorFromResponse(response);
               }
            } else {
               calendar.showErrorFromResponse(response);
            }

            return;
         }
         case 1: {
            PaymentActivity payment = (PaymentActivity)this.target;
            boolean refresh = this.refresh;
            // Hidden before the success check, so the dialog closes on both outcomes.
            LoadingDialogManager.getInstance().hide();
            if (success) {
               try {
                  String json = ReviewAndBookUtilsKt.toJson(response);
                  payment.jsonParams = new JSONObject(json);
                  // Compares with 0, which is View.VISIBLE, so a card form is chosen only when the
                  // saved-card layout is not already shown. Processors other than the two named
                  // leave the layouts unchanged.
                  if (payment.mExistingCardLayout.getVisibility() != 0) {
                     String processor = payment.paymentProcessor;
                     // A null processor makes the string switch throw, and the catch below logs
                     // it.
                     switch (processor) {
                        case "NK_CLEARENT":
                           payment.showClearentForm();
                           break;
                        case "NK_STRIPE":
                           // Example: with refresh true and needsPaymentFormSetup false, the saved
                           // card is shown. With refresh false, or when setup is still needed, the
                           // new-card layout is shown and the form is set up.
                           if (refresh && !payment.needsPaymentFormSetup()) {
                              payment.mExistingCardLayout.setVisibility(View.VISIBLE);
                           } else {
                              payment.mNewCardLayout.setVisibility(View.VISIBLE);
                              payment.setupPaymentForm();
                           }
                           break;
                     }
                  }

                  // Checked after the switch, so setup also happens on paths that skip it, such as
                  // when the saved-card layout is already visible.
                  if (payment.needsPaymentFormSetup()) {
                     payment.setupPaymentForm();
                  }
               } catch (Exception e) {
                  Logger.log(e);
                  FirebaseCrashlytics.getInstance().recordException(e);
               }
            } else {
               LoadingDialogManager.getInstance().hide();
               payment.showErrorFromResponse(response);
            }

            return;
         }
         case 2: {
            ProfileFragment fragment = (ProfileFragment)this.target;
            boolean refresh = this.refresh;
            LoadingDialogManager.getInstance().hide();
            if (success) {
               try {
                  String json = ReviewAndBookUtilsKt.toJson(response);
                  fragment.bindProfile(new Gson().fromJson(json, ProfileModel.class), refresh);
               } catch (Exception e) {
                  Logger.log(e);
                  FirebaseCrashlytics.getInstance().recordException(e);
               }
            } else {
               // The error goes to the hosting activity and is dropped when the fragment has no
               // activity.
               BaseActivity activity = (MainActivity)fragment.getActivity();
               if (activity != null) {
                  activity.showErrorFromResponse(response);
               }
            }

            return;
         }
         default: {
            ClassesFragment fragment = (ClassesFragment)this.target;
            boolean refresh = this.refresh;
            // Only success has an effect here, and parse errors are not caught. startBooking runs
            // only on refresh, after the detail has been stored.
            if (success) {
               String json = ReviewAndBookUtilsKt.toJson(response);
               BusinessDetailModel detail = new Gson().fromJson(json, BusinessDetailModel.class);
               SchedulingHelper.getInstance().setBusinessDetail(detail);
               if (refresh) {
                  fragment.startBooking();
               }
            }

            return;
         }
      }
   }
}
