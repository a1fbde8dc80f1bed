package rebook;

import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;

public interface WorkshopRebookReadyListener {
  /**
   * Called by WorkshopRebookInjector at most once for each activity instance, with the activity
   * itself.
   */
  void onActivityReady(WorkshopRebookActivity activity);
}
