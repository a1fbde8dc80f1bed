package app.login.callbacks;

import com.app.schedulicity.ui.activity.login.RegisterActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject a RegisterActivity.
 */
public interface RegisterActivityComponent {

    void inject(RegisterActivity activity);

}
