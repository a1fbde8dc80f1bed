/*
 * Declares one inject method that takes the service providers filter activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity;

public interface ServiceProvidersFilterMemberInjector {
    void inject(ServiceProvidersFilterActivity activity);
}
