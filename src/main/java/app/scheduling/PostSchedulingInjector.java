/*
 * Injects a post-scheduling activity once its context is available, through the base activity's
 * component cast to the injection target.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PostSchedulingInjector implements OnContextAvailableListener {
    public final PostSchedulingBaseActivity activity;

    public PostSchedulingInjector(PostSchedulingBaseActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes a repeated callback a no-op; a component or activity of
        // another type makes the casts throw ClassCastException.
        if(!activity.injected) {
            activity.injected = true;
            ((PostSchedulingInjectionTarget)activity.generatedComponent()).injectPostSchedulingActivity(
                    ((PostSchedulingActivity)this.activity));
        }
    }
}
