/*
 * Declares one inject method that takes the address activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.AddressActivity;

public interface AddressInjector {
    void inject(AddressActivity activity);
}
