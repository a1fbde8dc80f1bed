package rebook;

import com.app.schedulicity.ui.activity.rebook.WorkshopRebookActivity;

public interface WorkshopRebookActivityComponent {
  /**
   * Called by WorkshopRebookInjector at most once for each activity instance, to inject the activity
   * itself.
   */
  void inject(WorkshopRebookActivity activity);
}
