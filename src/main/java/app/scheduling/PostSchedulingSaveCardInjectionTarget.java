/*
 * Declares the call a component uses to inject a post-scheduling save-card activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;

public interface PostSchedulingSaveCardInjectionTarget {
    void injectPostSchedulingSaveCardActivity(PostSchedulingSaveCardActivity activity);
}
