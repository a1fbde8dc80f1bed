/*
 * Declares the inject call that OnboardingActivityInjector reaches through the activity's
 * component.
 */
package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.OnboardingActivity;

public interface OnboardingActivityEntryPoint {
    void inject(OnboardingActivity activity);
}
