package app.account;

import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the change password screen.
 */
public interface ChangePasswordActivityComponent {
    void inject(ChangePasswordActivity changePasswordActivity);
}
