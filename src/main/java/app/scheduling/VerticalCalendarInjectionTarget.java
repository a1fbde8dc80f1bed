/*
 * Declares the call a component uses to inject a vertical calendar activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity;

public interface VerticalCalendarInjectionTarget {
    void injectVerticalCalendarActivity(VerticalCalendarActivity activity);
}
