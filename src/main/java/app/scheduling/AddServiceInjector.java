/*
 * Declares one inject method that takes the add-service activity.
 */
package app.scheduling;

import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity;

public interface AddServiceInjector {
    void inject(AddServiceActivity activity);
}
