/*
 * Injects the map activity through its generated component once its context becomes available.
 */
package app.ui.upcoming;

import android.content.Context;

import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AppointmentDetailMapContextListener implements OnContextAvailableListener {
  public final AppointmentDetailMapActivityBase activity;

  public AppointmentDetailMapContextListener(AppointmentDetailMapActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later callbacks skip the work. The cast assumes the
    // activity is an AppointmentDetailMapActivity.
    if (!activity.injected) {
      activity.injected = true;
      ((AppointmentDetailMapComponent) activity.generatedComponent()).inject((AppointmentDetailMapActivity) activity);
    }
  }
}
