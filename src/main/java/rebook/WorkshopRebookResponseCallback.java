/*
 * Handles the two responses of the workshop rebook flow. Kind 0 has the activity parse the session
 * list and then requests the business info. Any other kind stores that info and, if a session is
 * still open, shows the workshops fragment with the sessions. The second request is sent only from
 * the first step's success path, so the steps run in order and the final check reads the sessions
 * the first step parsed into the activity.
 */
package rebook;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.BusinessInfoModel;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import app.api.ApiClient;
import app.api.ResponseHandler;
import app.utils.ReviewAndBookUtilsKt;
import app.norm.support.SchedulingHelper;
import app.scheduling.classes.WorkshopsFragment;
import app.account.DispatchRunnable;
import activities.BaseActivity;
import logging.Logger;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import loading.LoadingDialogManager;

/** Workshop Rebook response handler */
public final class WorkshopRebookResponseCallback implements ResponseHandler {
  /**
   * 0 for the session response, and any other value for the business info response.
   */
  public final int kind;
  public final WorkshopRebookActivity activity;

  public WorkshopRebookResponseCallback(WorkshopRebookActivity workshopRebookActivity, int i) {
    kind = i;
    activity = workshopRebookActivity;
  }

  @Override
  public final void onResult(Object obj, boolean z) {
    switch (kind) {
      case 0:
        {
          final WorkshopRebookActivity activity = this.activity;
          Objects.requireNonNull(activity);
          if (z) {
            try {
              // Parsing is left to the activity, which fills activity.sessions for the next step;
              // if it throws, the business request is never sent.
              activity.parseSessions(obj);
              // The loading dialog stays visible across this request; the final step hides it.
              ApiClient.getInstance()
                  .get(
                      "public/business/" + SchedulingHelper.getInstance().getBusinessName(),
                      new HashMap<>(),
                      new WorkshopRebookResponseCallback(activity, 1));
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
        {
          final WorkshopRebookActivity activity = this.activity;
          Objects.requireNonNull(activity);
          var loading = LoadingDialogManager.getInstance();
          // Hidden up front because this is the last step, whatever the outcome.
          loading.hide();
          boolean available = false;
          if (z) {
            try {
              String json = ReviewAndBookUtilsKt.toJson(obj);
              BusinessInfoModel businessInfo =
                  ( new Gson().fromJson(json, BusinessInfoModel.class));
              SchedulingHelper.getInstance().setBusinessInfo(businessInfo);
              // Stops at the first session that is neither cancelled nor full: for sessions that
              // are cancelled, full and then open, the third one sets available.
              Iterator<WorkshopSessionModel> it = activity.sessions.iterator();
              while (true) {
                if (it.hasNext()) {
                  WorkshopSessionModel workshopSessionModel = it.next();
                  if (!workshopSessionModel.getIsCancelled()
                      && !workshopSessionModel.getIsFull()) {
                    available = true;
                    break;
                  }
                } else {
                  break;
                }
              }
              if (available) {
                ArrayList<WorkshopSessionModel> arrayList = activity.sessions;
                WorkshopsFragment fragment = new WorkshopsFragment();
                Bundle bundle = new Bundle();
                // The workshopsList key is set only when the list is not null.
                if (arrayList != null) {
                  bundle.putSerializable("workshopsList", arrayList);
                }
                fragment.setArguments(bundle);
                // The fragment is kept on the activity as presenter before it replaces the
                // contents of workshop_frame_layout.
                activity.presenter = fragment;
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction =
                    fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.workshop_frame_layout, activity.presenter);
                fragmentTransaction.commit();
                break;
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
            // The loading dialog was already hidden above, so only the response error is shown.
            activity.showErrorFromResponse(obj);
            break;
          }
        }
    }
  }

  /**
   * Tells the user that the session is no longer available and closes the screen when the message
   * ends: the message and the delayed DispatchRunnable both use 3000 ms.
   */
  private void showNoLongerAvailable() {
    activity.postMessage(activity.getString(R.string.selected_workshop_no_longer_available), null, BaseActivity.MessageType.ERROR, 3000L);
    activity.handler.postDelayed(new DispatchRunnable(activity), 3000L);
  }
}
