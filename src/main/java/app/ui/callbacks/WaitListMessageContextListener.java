package app.ui.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;

/**
 * Performs one-time injection of a WaitListMessageActivity once its context becomes available.
 */
public class WaitListMessageContextListener implements e.b_2 {
    public final WaitListMessageActivityBase activity;

    public WaitListMessageContextListener(WaitListMessageActivityBase activity) {
        this.activity = activity;
    }

    @Override public void a(Context context) {
        WaitListMessageActivityBase activity = this.activity;
        // The flag is set before injecting, so a repeated callback never injects twice. The cast
        // requires the subclass to be WaitListMessageActivity.
        if (!activity.injected) {
            activity.injected = true;
            ((WaitListMessageComponent) activity.f()).injectWaitListMessageActivity((WaitListMessageActivity) activity);
        }
    }
}
