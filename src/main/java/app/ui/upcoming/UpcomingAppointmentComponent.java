/*
 * Declares the injection entry point for the upcoming-appointment activity, which its context
 * listener calls.
 */
package app.ui.upcoming;

import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity;

public interface UpcomingAppointmentComponent {
  void inject(UpcomingAppointmentActivity activity);
}
