/*
 * Declares the inject call that LoginActivityInjector reaches through the activity's component.
 */
package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.LoginActivity;

public interface LoginActivityEntryPoint {
    void inject(LoginActivity activity);
}
