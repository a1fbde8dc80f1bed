package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.RegisterActivity;

/**
 * Action to run against a RegisterActivity.
 */
public interface RegisterActivityCallback {

    void accept(RegisterActivity activity);

}
