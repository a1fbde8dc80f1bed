/*
 * Declares the call a component uses to inject a post-scheduling activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity;

public interface PostSchedulingInjectionTarget {
    void injectPostSchedulingActivity(PostSchedulingActivity postSchedulingActivity);
}
