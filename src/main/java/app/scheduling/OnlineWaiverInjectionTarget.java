/*
 * Declares the call a component uses to inject an online waiver activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity;

public interface OnlineWaiverInjectionTarget {
    void injectOnlineWaiverActivity(OnlineWaiverActivity activity);
}
