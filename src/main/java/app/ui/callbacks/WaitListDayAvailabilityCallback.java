/*
 * Declares one callback method that receives a WaitListDayAvailabilityActivity.
 */
package app.ui.callbacks;

import com.app.schedulicity.ui.activity.waitlist.WaitListDayAvailabilityActivity;

public interface WaitListDayAvailabilityCallback {

    void onDayAvailabilityChanged(WaitListDayAvailabilityActivity activity);

}
