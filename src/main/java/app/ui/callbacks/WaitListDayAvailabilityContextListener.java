/*
 * Injects the day-availability activity through its Hilt component when the activity's context
 * first becomes available.
 */
package app.ui.callbacks;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;

public class WaitListDayAvailabilityContextListener implements OnContextAvailableListener {
    public final WaitListDayAvailabilityActivityBase activity;

    public WaitListDayAvailabilityContextListener(WaitListDayAvailabilityActivityBase activity) {
        this.activity = activity;
    }

    @Override public void onContextAvailable(Context context) {
        WaitListDayAvailabilityActivityBase activity = this.activity;
        if (!activity.injected) {
            // Setting the flag first keeps any later context callback from injecting a second
            // time; the cast fails unless the base instance is a WaitListDayAvailabilityActivity.
            activity.injected = true;
            ((WaitListDayAvailabilityComponent) activity.generatedComponent()).injectWaitListDayAvailabilityActivity((WaitListDayAvailabilityActivity) activity);
        }
    }
}
