/*
 * Injects a post-wait-list activity when its context is available, casting the shared component to
 * PostWaitListActivityInjector and calling inject.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class PostWaitListInjector implements OnContextAvailableListener {
    public final PostWaitListBaseActivity activity;

    public PostWaitListInjector(PostWaitListBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first stops a repeat injection; either cast throws ClassCastException
        // on an unexpected type.
        if(!activity.injected) {
            activity.injected = true;
            ((PostWaitListActivityInjector)activity.generatedComponent()).inject(
                    ((PostWaitListActivity)this.activity));
        }
    }
}
