/*
 * Declares the member-injection method for WorkshopSessionActivity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;

public interface WorkshopSessionActivityInjector {
   void inject(WorkshopSessionActivity activity);
}
