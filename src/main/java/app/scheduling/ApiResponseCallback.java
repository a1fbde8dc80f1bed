/*
 * Handles API results for the calendar booking screen, with the branch chosen by the action code
 * given at construction. Action 0 receives the list of available dates, stores it on the activity,
 * passes day numbers to disableDay and then loads times. Action 2 stores the business detail and
 * issues the public business request with a new instance set to action 3. Action 3 stores the
 * business info and either reopens the business screen or requests providers. Any other code reads
 * the auto-billing flags and routes to the address, booking, extras or profile step, with state
 * passed between steps through the SchedulingHelper singleton.
 */
package app.scheduling;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import android.content.Intent;

import app.api.ApiClient;
import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import org.joda.time.DateTime;
import app.intent.ActivityNavigator;
import logging.Logger;
import app.norm.support.BookingNavigator;
import app.norm.support.ProfileLoader;
import app.norm.support.SchedulingHelper;
import app.peldevik.callbacks.CallbackDispatcher;
import loading.LoadingDialogManager;
import app.utils.ReviewAndBookUtilsKt;

import com.app.peldevik.model.scheduling.BusinessDetailModel;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.ui.activity.extras.ExtrasActivity;
import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiResponseCallback implements ResponseHandler, OnMonthChangedListener {
   /**
    * Selects the branch of onResult. Only 0, 2 and 3 have their own cases, so every other value
    * runs the default auto-billing branch when this object handles a response.
    */
   public final int action;
   public final CalendarActivity activity;

   public ApiResponseCallback(CalendarActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public void onResult(Object response, boolean success) {
      CalendarActivity calendar = this.activity;
      switch(this.action) {
         case 0: {
            // Hidden before the success check, so the dialog closes on both outcomes of this
            // request.
            LoadingDialogManager.getInstance().hide();
            if (success) {
               try {
                  String json = ReviewAndBookUtilsKt.toJson(response);
                  // An exact "[]" text means there are no available dates. Anything else is parsed
                  // as a JSON array of date strings, so a badly formed body fails in the parse
                  // below and is only logged.
                  if (json.contentEquals("[]")) {
                     calendar.showNoTimesMessage();
                  } else {
                     calendar.resetAvailability();
                     DateTime now = new DateTime();
                     calendar.availableDates = new JSONArray(json);
                     // The first entry decides which days are passed on. Example: when the current
                     // month is 5 of year Y, a first date in month 5 of Y takes the loop below, a
                     // first date in month 6 takes the later loop, and a first date in an earlier
                     // month passes no days at all.
                     DateTime first = DateTime.parse(calendar.availableDates.getString(0));
                     if (first.getYear() == now.getYear() && first.getMonthOfYear() == now.getMonthOfYear()) {
                        // Only mark the days that fall in the current month
                        for (int i = 0; i < calendar.availableDates.length(); i++) {
                           DateTime date = DateTime.parse(calendar.availableDates.getString(i));
                           // Only the month is compared here, not the year, and entries in any
                           // other month are skipped.
                           if (date.getMonthOfYear() == now.getMonthOfYear()) {
                              calendar.disableDay(date.getDayOfMonth());
                           }
                        }
                     } else if (first.isAfter(now)) {
                        for (int i = 0; i < calendar.availableDates.length(); i++) {
                           // Every entry's day of month is passed on, whatever month it falls in.
                           calendar.disableDay(DateTime.parse(calendar.availableDates.getString(i)).getDayOfMonth());
                        }
                     }

                     // Runs only after all the days have been passed to disableDay.
                     calendar.loadTimes(null, null, null);
                  }
               } catch (Exception e) {
                  Logger.log(e);
                  FirebaseCrashlytics.getInstance().recordException(e);
               }
            } else {
               // On failure, the business screen opens in info-only mode with the business from
               // SchedulingHelper, and the calendar finishes so it leaves the back stack.
               Intent intent = new Intent(calendar, SchedulingActivity.class);
               intent.putExtra("info", SchedulingHelper.getInstance().getBusiness());
               intent.putExtra("showJustInfo", true);
               ActivityNavigator navigator = calendar.router.navigator;
               navigator.activity.startActivity(intent);
               navigator.slideInFromLeft();
               calendar.finish();
            }

            return;
         }
         // Stores the business detail, then chains the public business request (action 3). A
         // failure hides the dialog and shows the error. Parse errors are not caught here.
         case 2: {
            if (success) {
               String json = ReviewAndBookUtilsKt.toJson(response);
               BusinessDetailModel detail = new Gson().fromJson(json, BusinessDetailModel.class);
               SchedulingHelper.getInstance().setBusinessDetail(detail);
               // The loading dialog is not hidden in this branch on success, which leaves it to
               // the handlers of the chained request.
               ApiClient.getInstance().get("public/business/" + SchedulingHelper.getInstance().getBusinessName(), new HashMap<>(), new ApiResponseCallback(calendar, 3));
            } else {
               LoadingDialogManager.getInstance().hide();
               calendar.showErrorFromResponse(response);
            }

            return;
         }
         case 3: {
            if (success) {
               String json = ReviewAndBookUtilsKt.toJson(response);
               BusinessInfoModel info = new Gson().fromJson(json, BusinessInfoModel.class);
               SchedulingHelper.getInstance().setBusinessInfo(info);
               // A business that is not accepting new clients sends the user back to the business
               // screen with the noNewClients extra, and no provider request is made.
               if (info.isNotAcceptingNewClients()) {
                  Intent intent = new Intent(calendar, SchedulingActivity.class);
                  intent.addFlags(67108864);
                  intent.putExtra("info", SchedulingHelper.getInstance().getBusiness());
                  intent.putExtra("noNewClients", true);
                  calendar.startActivity(intent);
               } else {
                  // Collects the provider id of each chosen service from SchedulingHelper.
                  // Services without a provider are skipped, and the set drops duplicate ids
                  // before they go to CallbackDispatcher.
                  HashSet providerIds = new HashSet<>();
                  for (ServiceModel service : SchedulingHelper.getInstance().getServices()) {
                     ServiceProviderModel provider = service.getProvider();
                     if (provider != null) {
                        providerIds.add(provider.getId());
                     }
                  }

                  ApiClient.getInstance().get("public/provider/" + SchedulingHelper.getInstance().getBusinessName(), new HashMap<>(), new CallbackDispatcher(calendar, providerIds));
               }
            }

            return;
         }
         default: {
            LoadingDialogManager.getInstance().hide();
            if (success) {
               String json = ReviewAndBookUtilsKt.toJson(response);
               try {
                  JSONObject object = new JSONObject(json);
                  // The services-specific flag wins when it is present. If neither key exists,
                  // getBoolean throws a JSONException, which the catch below logs.
                  boolean autoBilling = object.has("HasActiveAutoBillingForServices")
                          ? object.getBoolean("HasActiveAutoBillingForServices")
                          : object.getBoolean("HasActiveAutoBilling");
                  // A deal or a fill-my-book promotion in SchedulingHelper turns auto-billing off,
                  // which sends the flow to the profile load below.
                  if (SchedulingHelper.getInstance().getDeal() != null) {
                     autoBilling = false;
                  }

                  if (SchedulingHelper.getInstance().getFillMyBookPromotion() != null) {
                     autoBilling = false;
                  }

                  if (autoBilling) {
                     SchedulingHelper.getInstance().setAutoBilling(true);
                     // When neither online nor app booking is allowed, a prepay service goes to
                     // the address screen and any other booking goes straight to BookingNavigator.
                     // Otherwise the extras screen opens with target "outgoing" for prepay or
                     // "review" for the rest.
                     if (!SchedulingHelper.getInstance().getBusinessInfo().getOnlineAvailability().isOnlineAllowed() && !SchedulingHelper.getInstance().getBusinessInfo().getOnlineAvailability().isAppAllowed()) {
                        if (SchedulingHelper.getInstance().hasPrepayService()) {
                           Intent intent = new Intent(calendar, AddressActivity.class);
                           ActivityNavigator navigator = calendar.router.navigator;
                           navigator.activity.startActivity(intent);
                           navigator.slideInFromLeft();
                        } else {
                           BookingNavigator.getInstance().navigateToBooking(calendar);
                        }
                     } else {
                        Intent intent = new Intent(calendar, ExtrasActivity.class);
                        if (SchedulingHelper.getInstance().hasPrepayService()) {
                           intent.putExtra("target", "outgoing");
                        } else {
                           intent.putExtra("target", "review");
                        }

                        calendar.router.openIntent(intent);
                     }
                  } else {
                     // The dialog hidden above is shown again while ProfileLoader fetches the
                     // profile.
                     LoadingDialogManager.getInstance().show(calendar);
                     new ProfileLoader(calendar).fetchProfile();
                  }
               } catch (Exception e) {
                  Logger.log(e);
                  FirebaseCrashlytics.getInstance().recordException(e);
               }
            } else {
               calendar.showErrorFromResponse(response);
            }

            return;
         }
      }
   }

   /**
    * Set on the calendar with action 1: paging to another month marks that month's available
    * days (the calendar's month is zero-based, as selectDay takes it).
    */
   @Override
   public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
      this.activity.selectDay(date.getMonth());
   }
}
