package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject a ValidateEmailActivity.
 */
public interface ValidateEmailActivityComponent {

    void inject(ValidateEmailActivity activity);

}
