/*
 * Runs a three-step chain of API calls for rebooking a class. Kind 0 parses the class list and
 * requests sessions, kind 1 parses the sessions and requests business info, and any other kind
 * stores that info and shows the classes fragment if a session can still be booked. Each step
 * builds the callback for the next, so the requests run strictly in order, and each step stores
 * its results on the shared activity for the steps after it. On success the loading dialog stays
 * up until the last step.
 */
package rebook;

import androidx.fragment.app.FragmentManager;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import app.api.ApiClient;
import app.api.ResponseHandler;
import app.utils.ReviewAndBookUtilsKt;
import app.norm.support.SchedulingHelper;
import app.scheduling.classes.ClassesFragment;
import app.account.DispatchRunnable;
import activities.BaseActivity;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;

/** Class Rebook response handler */
public final class ClassRebookResponseCallback implements ResponseHandler {
  /**
   * Selects the step: 0 for the class list response, 1 for the session list, and any other value
   * for business info.
   */
  public final int kind;
  public final ClassRebookActivity activity;

  public ClassRebookResponseCallback(ClassRebookActivity classRebookActivity, int i) {
    kind = i;
    activity = classRebookActivity;
  }

  @Override
  public final void onResult(Object obj, boolean z) {
    switch (kind) {
      case 0:
        {
          final ClassRebookActivity activity = this.activity;
          Objects.requireNonNull(activity);
          // z is the success flag; a failed response hides the loading dialog and shows the error,
          // and the chain stops there.
          if (z) {
            try {
              // The response object is turned back into JSON and parsed again, so Gson can map it
              // onto typed models.
              String json = ReviewAndBookUtilsKt.toJson(obj);
              activity.classes =
                  (ArrayList) new Gson()
                          .fromJson(json, new ClassListTypeToken(activity).getType());
              // The start date is midnight of the current local day, and month and day are not
              // zero padded: month 3, day 5 puts "-3-5" into the value.
              org.joda.time.DateTime currentTimeAdjustedForDST =
                  new org.joda.time.DateTime();
              HashMap<String, String> hashMap = new HashMap<>();
              hashMap.put(
                  "businessKey", SchedulingHelper.getInstance().getBusinessName());
              hashMap.put(
                  "startDate",
                  (currentTimeAdjustedForDST.getYear()
                      + "-"
                      + currentTimeAdjustedForDST.getMonthOfYear()
                      + "-"
                      + currentTimeAdjustedForDST.getDayOfMonth())
                      + "T00:00:00");
              // Paging parameters: the request starts at record 1 and asks for up to 11 records.
              hashMap.put("startRecord", "1");
              hashMap.put("maxRecords", "11");
              // The response to this request goes to the next step, kind 1.
              ApiClient.getInstance()
                  .get("public/classsession", hashMap, new ClassRebookResponseCallback(activity, 1));
              break;
            } catch (Exception e) {
              Logger.log(
                  e);
              FirebaseCrashlytics.getInstance().recordException(e);
              LoadingDialogManager.getInstance().hide();
              // A response that cannot be read ends as when no session can be rebooked.
              showNoLongerAvailable();
              break;
            }
          } else {
            LoadingDialogManager.getInstance().hide();
            activity.showErrorFromResponse(obj);
            break;
          }
        }
      case 1:
        {
          final ClassRebookActivity activity = this.activity;
          Objects.requireNonNull(activity);
          if (z) {
            try {
              String json = ReviewAndBookUtilsKt.toJson(obj);
              Type type = new ClassSessionListTypeToken(activity).getType();
              activity.sessions =
                  (ArrayList) new Gson().fromJson(json, type);
              // Business info is fetched last; its callback decides what is shown.
              ApiClient.getInstance()
                  .get(
                      "public/business/" + SchedulingHelper.getInstance().getBusinessName(),
                      new HashMap<>(),
                      new ClassRebookResponseCallback(activity, 2));
              break;
            } catch (Exception e) {
              Logger.log(
                  e);
              FirebaseCrashlytics.getInstance().recordException(e);
              LoadingDialogManager.getInstance().hide();
              // A response that cannot be read ends as when no session can be rebooked.
              showNoLongerAvailable();
              break;
            }
          } else {
            LoadingDialogManager.getInstance().hide();
            activity.showErrorFromResponse(obj);
            break;
          }
        }
      default:
        ClassRebookActivity activity = this.activity;
        boolean available = false;
        Objects.requireNonNull(activity);
        var loading = LoadingDialogManager.getInstance();
        // The loading dialog is hidden first, because this is the final step whatever the outcome.
        loading.hide();
        if (z) {
          try {
            String json = ReviewAndBookUtilsKt.toJson(obj);
            BusinessInfoModel businessInfo =
                ( new Gson().fromJson(json, BusinessInfoModel.class));
            SchedulingHelper.getInstance().setBusinessInfo(businessInfo);
            // Looks for a session that is neither cancelled nor full; one is enough, so the loop
            // stops there. An empty session list leaves available false.
            Iterator<ClassSessionModel> it = activity.sessions.iterator();
            while (true) {
              if (it.hasNext()) {
                ClassSessionModel classSessionModel = it.next();
                if (!classSessionModel.isCancelled()
                    && !classSessionModel.isFull()) {
                  available = true;
                  break;
                }
              } else {
                break;
              }
            }
            if (available) {
              // The classes fragment gets the class list, the sessions and the class id as a
              // string, and is kept on the activity as dateController.
              activity.dateController =
                  ClassesFragment.newInstance(
                      activity.classes, activity.sessions, "" + activity.classId);
              {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
                // replace swaps out whatever is in frame_layout, so a repeated result does not
                // stack fragments.
                fragmentTransaction.replace(R.id.frame_layout, activity.dateController);
                fragmentTransaction.commit();
                break;
              }
            } else {
              showNoLongerAvailable();
              break;
            }
          } catch (Exception e) {
            Logger.log(
                e);
            FirebaseCrashlytics.getInstance().recordException(e);
            showNoLongerAvailable();
            break;
          }
        } else {
          // The loading dialog is already hidden here, so only the error is shown.
          activity.showErrorFromResponse(obj);
          break;
        }
    }
  }

  /**
   * Tells the user that the session is no longer available and closes the screen when the message
   * ends: the message and the delayed DispatchRunnable both use 3000 ms.
   */
  private void showNoLongerAvailable() {
    activity.postMessage(activity.getString(R.string.selected_class_no_longer_available), null, BaseActivity.MessageType.ERROR, 3000L);
    activity.handler.postDelayed(new DispatchRunnable(activity), 3000L);
  }
}
