/*
 * Processes the answers to the scheduling screen's API calls and writes the parsed results into
 * SchedulingActivity fields, AppSession and SchedulingHelper. Each request gets its own handler
 * whose mode picks the branch in onResult. Responses are turned back into a JSON string and parsed
 * with Gson, using this package's TypeToken subclasses for generic lists. Some branches chain
 * further calls: a service deal (mode 6) requests services answered by mode 7, and a regular
 * services answer (mode 7) requests classes answered by mode 8. The activity's mDealCall flag
 * tells mode 7 which of the two it is answering.
 */
package app.scheduling2;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.DealModel;
import com.app.schedulicity.model.scheduling.FMBPromotionModel;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.peldevik.model.scheduling.summary.ClientProfileModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import activities.BaseActivity;
import app.api.ApiClient;
import app.api.ResponseHandler;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.peldevik.callbacks.CallbackDispatcher;
import loading.LoadingDialogManager;
import logging.Logger;
import app.prefs.AppSession;
import app.norm.support.SchedulingHelper;
import app.utils.ReviewAndBookUtilsKt;

/**
 * Handles API responses for {@link SchedulingActivity}; the mode selects which request is answered.
 */
public final class SchedulingResponseHandler implements ResponseHandler {
  /**
   * Selects the request answered: 0 client profile, 1 dialects, 2 photos, 3 promotion, 4 workshop
   * sessions, 5 and 8 classes, 6 deal, 7 services.
   */
  public final int mode;
  /**
   * Screen that receives the parsed data and shows errors, tabs and deep links; every handler in a
   * request chain shares it.
   */
  public final SchedulingActivity activity;

  public SchedulingResponseHandler(SchedulingActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onResult(Object response, boolean success) {
    switch (this.mode) {
      // The loading dialog is hidden on every path of this mode: success, parse failure and error
      // response.
      case 0:
        if (success) {
          try {
            // The response is re-serialized so Gson can bind it to a typed model; the same string
            // is then stored as the business profile.
            String json = ReviewAndBookUtilsKt.toJson(response);
            ClientProfileModel model = new Gson().fromJson(json, ClientProfileModel.class);
            AppSession session = AppSession.getInstance();
            session.setNewClient(model.getIsNewClient());
            session.setBusinessProfile(json);
            LoadingDialogManager.getInstance().hide();
          } catch (Exception e) {
            LoadingDialogManager.getInstance().hide();
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
          }
        } else {
          LoadingDialogManager.getInstance().hide();
          activity.showErrorFromResponse(response);
        }
        return;
      case 1:
        if (success) {
          String json = ReviewAndBookUtilsKt.toJson(response);
          // The LinkedList token makes Gson return a LinkedList of WorkshopDialectModel; a failed
          // request leaves the cached dialects unchanged.
          Type type = new WorkshopDialectsListToken(activity).getType();
          SchedulingHelper.getInstance().setWorkshopDialects((List) new Gson().fromJson(json, type));
        }
        return;
      case 2:
        if (success) {
          try {
            String json = ReviewAndBookUtilsKt.toJson(response);
            activity.photos = new ArrayList<>();
            activity.photos = (ArrayList) new Gson().fromJson(json, new BusinessPhotosListToken(activity).getType());
            if (activity.photos.size() > 0) {
              activity.hasPhotos = true;
              // Photos that arrive after the tabs were built add their tab (setupTabs adds only the
              // missing ones).
              if (activity.pagerAdapter != null) {
                activity.setupTabs();
              }
            }
          } catch (Exception e) {
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
          }
        } else {
          activity.showMessage(activity.getResources().getString(R.string.error_images), BaseActivity.MessageType.ERROR);
          activity.hasPhotos = true;
        }
        // Hidden after success, parse failure and error alike.
        LoadingDialogManager.getInstance().hide();
        return;
      case 3:
        if (success) {
          try {
            String json = ReviewAndBookUtilsKt.toJson(response);
            // The parsed promotion is stored first and then kept, adjusted or cleared below; a
            // null result stays null and skips the checks.
            FMBPromotionModel model = (FMBPromotionModel) new Gson().fromJson(json, new FmbPromotionToken(activity).getType());
            activity.mFMBProto = model;
            if (model != null) {
              // A zero discount counts as no promotion and clears mFMBProto.
              if (model.getDiscountPercentage().signum() != 0) {
                BusinessInfoModel businessInfo = SchedulingHelper.getInstance().getBusinessInfo();
                // A promotion that is not restricted itself takes the business's restricted
                // setting; one already restricted stays so, and without business info nothing
                // changes.
                if (!activity.mFMBProto.isRestricted() && businessInfo != null) {
                  boolean restricted = businessInfo.getSettings().isRestricted();
                  activity.mFMBProto.setRestricted(restricted);
                }
              } else {
                activity.mFMBProto = null;
              }
            }
          } catch (Exception e) {
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
            // A parse failure clears the promotion so handleDeepLinking goes on with none.
            activity.mFMBProto = null;
          }
        }
        // Runs after every promotion answer, success or failure, with whatever mFMBProto holds at
        // that point.
        activity.handleDeepLinking();
        return;
      case 4:
        if (success) {
          activity.onWorkshopSessionsLoaded(response);
        }
        return;
      case 5:
        // loadClasses also gets failed answers, so it handles both outcomes itself.
        activity.loadClasses(response, success);
        return;
      case 6:
        if (success) {
          try {
            String json = ReviewAndBookUtilsKt.toJson(response);
            activity.deal = new Gson().fromJson(json, DealModel.class);
            // isForService is checked first below, so a deal marked for both services and classes
            // requests only services.
            activity.isForClass = activity.deal.isForClass();
            activity.isForService = activity.deal.isForService();
            if (activity.isForService) {
              // Set before the request so the mode 7 handler treats the answer as deal services
              // instead of the full service list.
              activity.mDealCall = true;
              HashMap<String, String> params = new HashMap<>();
              params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
              // The deal key comes from the deep-link intent extra; isFeaturedDeal is sent as
              // "true" whenever that extra exists, whatever its value.
              params.put("promotionKey", activity.getIntent().getStringExtra("deepLinkingDealKey"));
              if (activity.getIntent().hasExtra("isFeaturedDeal")) {
                params.put("isFeaturedDeal", "true");
              }
              LoadingDialogManager.getInstance().show(activity);
              ApiClient.getInstance().get("public/service", params, new SchedulingResponseHandler(activity, 7));
            } else if (activity.isForClass) {
              activity.mDealCall = true;
              HashMap<String, String> params = new HashMap<>();
              params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
              params.put("startDate", activity.deal.getStartDate());
              params.put("endDate", activity.deal.getEndDate());
              params.put("startRecord", String.valueOf(activity.startRecord));
              params.put("maxRecords", String.valueOf(activity.maxRecords));
              params.put("dealKey", activity.getIntent().getStringExtra("deepLinkingDealKey"));
              if (activity.getIntent().hasExtra("isFeaturedDeal")) {
                params.put("isFeaturedDeal", "true");
              }
              LoadingDialogManager.getInstance().show(activity);
              // Class sessions go to CallbackDispatcher, which also gets this deal response.
              ApiClient.getInstance().get("public/classsession", params, new CallbackDispatcher(activity, response));
            }
          } catch (Exception e) {
            Logger.logException(e);
            FirebaseCrashlytics.getInstance().recordException(e);
          }
        }
        return;
      case 7:
        // Hidden first for every answer in this mode, including the one the deal branch showed the
        // dialog for.
        LoadingDialogManager.getInstance().hide();
        if (success) {
          if (activity.mDealCall) {
            try {
              // Reset before parsing, so the next mode 7 answer is treated as the regular service
              // list even if this one fails to parse.
              activity.mDealCall = false;
              String json = ReviewAndBookUtilsKt.toJson(response);
              if (activity.isForService) {
                Type type = new ServiceArrayListToken(activity).getType();
                activity.mDealServices = (ArrayList) new Gson().fromJson(json, type);
              }
              activity.setupTabs();
            } catch (Exception e) {
              Logger.logException(e);
              FirebaseCrashlytics.getInstance().recordException(e);
            }
          } else {
            String json = ReviewAndBookUtilsKt.toJson(response);
            activity.services = (ArrayList) new Gson().fromJson(json, new ServiceListToken(activity).getType());
            // The cache holds the same list object, so the changes made to the models below also
            // show up in SchedulingHelper.
            SchedulingHelper.getInstance().cachedServices = activity.services;
            // A restricted or disabled business sets showLayout and disables every service;
            // without business info nothing is disabled.
            if (SchedulingHelper.getInstance().getBusinessInfo() != null
                && (SchedulingHelper.getInstance().getBusinessInfo().getSettings().isRestricted()
                    || !SchedulingHelper.getInstance().getBusinessInfo().getSettings().isEnabled())) {
              activity.showLayout = true;
              for (ServiceModel model : activity.services) {
                model.setEnabled(false);
              }
            } else {
              activity.showLayout = false;
            }
            // Services without a category are grouped under "Other".
            for (ServiceModel model : activity.services) {
              // Null, the text "null" in any letter case, or an empty name all become "Other"; for
              // example "NULL" turns into "Other".
              if (model.getCategoryName() == null || model.getCategoryName().equalsIgnoreCase("null")
                  || model.getCategoryName().equalsIgnoreCase("")) {
                model.setCategoryName("Other");
              }
            }
            if (activity.services.size() > 0) {
              activity.hasServices = true;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("businessKey", SchedulingHelper.getInstance().getBusinessName());
            // After the regular services, classes are always requested, and that answer goes to
            // mode 8, the default branch.
            ApiClient.getInstance().get("public/class", params, new SchedulingResponseHandler(activity, 8));
          }
        }
        return;
      // Mode 8 and any mode not listed above end here and are handled as class answers, the same
      // as mode 5.
      default:
        activity.loadClasses(response, success);
        return;
    }
  }
}
