/*
 * Declares the member-injection method for SchedulableDetailActivity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.SchedulableDetailActivity;

public interface SchedulableDetailComponent {
   void inject(SchedulableDetailActivity activity);
}
