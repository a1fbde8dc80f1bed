/*
 * Performs one-time Hilt injection of the message activity once its context is available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;

public class WaitListMessageContextListener implements OnContextAvailableListener {
    public final WaitListMessageActivityBase activity;

    public WaitListMessageContextListener(WaitListMessageActivityBase activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        WaitListMessageActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag goes up before the component call, and the component must be castable to
            // WaitListMessageComponent for injection to proceed.
            activity.injected = true;
            ((WaitListMessageComponent) activity.generatedComponent()).injectWaitListMessageActivity((WaitListMessageActivity) activity);
        }
    }
}
