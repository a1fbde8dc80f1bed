/*
 * Runs Hilt field injection for the wait-list activity the first time its context becomes
 * available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;

public class WaitListActivityContextListener implements OnContextAvailableListener {
    public final WaitListActivityBase activity;

    public WaitListActivityContextListener(WaitListActivityBase activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        WaitListActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so later callbacks skip injection; the cast
            // requires the base to be a WaitListActivity.
            activity.injected = true;
            ((WaitListActivityComponent) activity.generatedComponent()).injectWaitListActivity((WaitListActivity) activity);
        }
    }
}
