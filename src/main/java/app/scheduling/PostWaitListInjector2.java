package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity;

/**
 * Single member-injection method for PostWaitListActivity.
 */
public interface PostWaitListInjector2 {
   void inject(PostWaitListActivity activity);
}
