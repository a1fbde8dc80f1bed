/*
 * Declares one inject method that takes the service filters activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity;

public interface ServiceFiltersInjector {
    void inject(ServiceFiltersActivity activity);
}
