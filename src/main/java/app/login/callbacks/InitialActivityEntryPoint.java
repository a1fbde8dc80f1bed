/*
 * Declares the inject call that InitialActivityInjector reaches through the activity's component.
 */
package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.InitialActivity;

public interface InitialActivityEntryPoint {
    void inject(InitialActivity activity);
}
