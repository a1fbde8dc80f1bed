/*
 * Injects an online waiver activity when its context becomes available, using the base activity's
 * shared component cast to the injection target.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class OnlineWaiverInjector implements OnContextAvailableListener {
    public final OnlineWaiverBaseActivity activity;

    public OnlineWaiverInjector(OnlineWaiverBaseActivity activity0) {
        this.activity = activity0;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injecting so a repeated callback skips it; the casts throw
        // ClassCastException if the component or activity is of another type.
        if(!activity.injected) {
            activity.injected = true;
            ((OnlineWaiverInjectionTarget)activity.generatedComponent()).injectOnlineWaiverActivity(
                    ((OnlineWaiverActivity)this.activity));
        }
    }
}
