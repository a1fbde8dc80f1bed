/*
 * Declares one inject method that takes the service provider activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity;

public interface ServiceProviderInjector {
    void inject(ServiceProviderActivity activity);
}
