/*
 * Injection entry point that the generated component implements for the scheduling-message
 * activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.SchedulingMessageActivity;

public interface SchedulingMessageActivityInjector {
  void inject(SchedulingMessageActivity schedulingMessageActivity);
}
