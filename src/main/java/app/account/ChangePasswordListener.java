package app.account;

import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;

/**
 * Callback that is handed the change password screen to act on.
 */
public interface ChangePasswordListener {
    void handleChangePassword(ChangePasswordActivity changePasswordActivity);
}
