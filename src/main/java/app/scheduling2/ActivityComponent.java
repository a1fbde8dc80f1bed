package app.scheduling2;

import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

/**
 * Injects the members of a {@link SchedulingActivity}.
 */
public interface ActivityComponent {
  /**
   * Called by ActivityInjectionListener at most once per activity, guarded by injected.
   */
  void inject(SchedulingActivity schedulingActivity);
}
