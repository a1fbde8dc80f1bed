package rebook;

import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

public interface ClassRebookReadyListener {
  /**
   * Called by ClassRebookInjector at most once for each activity instance, with the activity
   * itself.
   */
  void onActivityReady(ClassRebookActivity activity);
}
