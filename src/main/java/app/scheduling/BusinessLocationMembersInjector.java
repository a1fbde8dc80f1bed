/*
 * Declares one inject method that takes the business location activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;

public interface BusinessLocationMembersInjector {
    void inject(BusinessLocationActivity activity);
}
