package rebook;

import com.app.schedulicity.ui.activity.rebook.ClassRebookActivity;

public interface ClassRebookActivityComponent {
  /**
   * Called by ClassRebookInjector at most once for each activity instance, to inject the activity
   * itself.
   */
  void inject(ClassRebookActivity activity);
}
