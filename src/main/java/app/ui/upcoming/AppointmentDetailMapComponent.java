/*
 * Declares the injection entry point for the map activity, which its context listener calls.
 */
package app.ui.upcoming;

import com.app.schedulicity.ui.activity.upcoming.AppointmentDetailMapActivity;

public interface AppointmentDetailMapComponent {
  void inject(AppointmentDetailMapActivity activity);
}
