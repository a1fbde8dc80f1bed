package app.ui.callbacks;

import com.app.schedulicity.ui.activity.waitlist.WaitListActivity;

/**
 * The object returned by WaitListActivityBase.generatedComponent() is cast to this type for injection.
 */
public interface WaitListActivityComponent {
    void injectWaitListActivity(WaitListActivity activity);
}
