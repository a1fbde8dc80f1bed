/*
 * Declares the one call a component uses to inject a business location listing activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity;

public interface BusinessLocationInjectionTarget  {
    void injectBusinessLocationListingActivity(BusinessLocationListingActivity activity);
}
