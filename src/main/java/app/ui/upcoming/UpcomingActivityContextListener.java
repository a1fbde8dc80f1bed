/*
 * Injects the upcoming-appointment activity through its generated component once its context
 * becomes available.
 */
package app.ui.upcoming;

import android.content.Context;

import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class UpcomingActivityContextListener implements OnContextAvailableListener {
  public final UpcomingAppointmentActivityBase activity;

  public UpcomingActivityContextListener(UpcomingAppointmentActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Setting the flag first turns later callbacks into no-ops. The cast assumes the base is an
    // UpcomingAppointmentActivity.
    if (!activity.injected) {
      activity.injected = true;
      ((UpcomingAppointmentComponent) activity.generatedComponent()).inject((UpcomingAppointmentActivity) activity);
    }
  }
}
