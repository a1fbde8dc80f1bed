/*
 * Declares the call a component uses to inject a service visit activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;

public interface ServiceVisitInjectionTarget {
    void injectServiceVisitActivity(ServiceVisitActivity activity);
}
