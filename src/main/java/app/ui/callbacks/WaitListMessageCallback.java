/*
 * Declares one callback method that receives a WaitListMessageActivity.
 */
package app.ui.callbacks;

import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;

public interface WaitListMessageCallback {

    void onWaitListMessage(WaitListMessageActivity activity);

}
