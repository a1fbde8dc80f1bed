package app.ui.callbacks;

import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity;

/**
 * Component type that the wait list message activity is cast to for injection.
 */
public interface WaitListMessageComponent {
    void injectWaitListMessageActivity(WaitListMessageActivity activity);
}
