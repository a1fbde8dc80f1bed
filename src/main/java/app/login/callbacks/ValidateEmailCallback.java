package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;

/**
 * Action to run against a ValidateEmailActivity.
 */
public interface ValidateEmailCallback {

    void accept(ValidateEmailActivity activity);

}
