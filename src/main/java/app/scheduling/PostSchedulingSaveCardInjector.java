/*
 * Injects a post-scheduling save-card activity once its context is available, using the base
 * activity's component cast to the injection target interface.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PostSchedulingSaveCardInjector implements OnContextAvailableListener {
    public final PostSchedulingSaveCardBaseActivity activity;

    public PostSchedulingSaveCardInjector(PostSchedulingSaveCardBaseActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting so a later callback skips it; the casts throw
        // ClassCastException if the component or activity has another type.
        if(!activity.injected) {
            activity.injected = true;
            ((PostSchedulingSaveCardInjectionTarget)activity.generatedComponent()).injectPostSchedulingSaveCardActivity(
                    ((PostSchedulingSaveCardActivity)this.activity));
        }
    }
}
