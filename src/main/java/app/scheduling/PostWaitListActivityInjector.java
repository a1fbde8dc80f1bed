/*
 * Declares the member-injection method for PostWaitListActivity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity;

public interface PostWaitListActivityInjector {
   void inject(PostWaitListActivity activity);
}
