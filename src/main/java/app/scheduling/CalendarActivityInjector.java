/*
 * Injection entry point that the generated component implements for the calendar activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;

public interface CalendarActivityInjector {
  void inject(CalendarActivity calendarActivity);
}
