package app.ui.callbacks;

import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;

/**
 * Component type that the wait list day availability activity is cast to for injection.
 */
public interface WaitListDayAvailabilityComponent {
    void injectWaitListDayAvailabilityActivity(WaitListDayAvailabilityActivity activity);
}
