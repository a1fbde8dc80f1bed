/*
 * Handles clicks on the change-password screen. Id 0 goes back. Any other id records the click and
 * then checks three things in turn: the new-password flag, the repeat-password flag, and that both
 * fields hold the same text. It stops at the first failure with a warning message and warning
 * icons. When all checks pass, it shows a loading dialog and posts the old and new passwords.
 */
package app.account;

import android.text.Editable;
import android.view.View;

import activities.BaseActivity;
import app.api.ApiClient;
import dispatch.CallbackDispatcher;
import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;
import loading.LoadingDialogManager;

import java.util.HashMap;

public final class ChangePasswordClickListener implements View.OnClickListener {
    // Selects which click handler this listener runs.
    public final int actionId;
    public final ChangePasswordActivity activity;

    /**
     * The id is fixed per listener; 0 selects back navigation and every other value selects the
     * submit flow.
     */
    public ChangePasswordClickListener(ChangePasswordActivity changePasswordActivity, int i) {
        this.actionId = i;
        this.activity = changePasswordActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0: {
                ChangePasswordActivity activity = this.activity;
                activity.onBackPressed();
                return;
            }
            default: {
                ChangePasswordActivity activity = this.activity;
                activity.mTelemetryHelper.trackClick(activity, activity.getTelemetryPage(), view);
                // The validity flags are read as the activity currently holds them; this branch
                // does not recompute them.
                if (!activity.isNewPasswordValid) {
                    activity.showMessage(activity.getResources().getString(R.string.valid_password_rule), BaseActivity.MessageType.WARNING);
                    // An empty new-password field gets the message but no warning icon; only a
                    // field with typed text is marked.
                    if (activity.getNewPassword().length() > 0) {
                        activity.applyCompoundDrawables(activity.newPasswordEditText, activity.warningIcon, true);
                        return;
                    }
                    return;
                }
                // Clearing the new-password warning here means a later failure on the repeat field
                // leaves only that field marked.
                activity.applyCompoundDrawables(activity.newPasswordEditText, activity.startIcon, false);
                if (!activity.isRePasswordValid) {
                    activity.showMessage(activity.getResources().getString(R.string.valid_password_rule), BaseActivity.MessageType.WARNING);
                    activity.applyCompoundDrawables(activity.rePasswordEditText, activity.warningIcon, false);
                    return;
                }
                Editable text = activity.newPasswordEditText.getText();
                String str = "";
                // Null field text counts as an empty string, so two null fields compare equal; the
                // comparison is exact and case-sensitive.
                if ((text != null ? activity.newPasswordEditText.getText().toString() : "").equals(activity.rePasswordEditText.getText() != null ? activity.rePasswordEditText.getText().toString() : "")) {
                    activity.applyCompoundDrawables(activity.newPasswordEditText, activity.startIcon, false);
                    activity.applyCompoundDrawables(activity.rePasswordEditText, activity.startIcon, false);
                    // OldPassword and NewPassword are the body keys sent with the post to
                    // user/profile/password.
                    HashMap hashMap = new HashMap();
                    hashMap.put("OldPassword", activity.oldPasswordEditText.getText() != null ? activity.oldPasswordEditText.getText().toString() : "");
                    hashMap.put("NewPassword", activity.newPasswordEditText.getText() != null ? activity.newPasswordEditText.getText().toString() : str);
                    // The dialog is shown before the post so it covers the whole request; the
                    // response goes to a CallbackDispatcher built around this activity.
                    LoadingDialogManager.getInstance().show(activity);
                    ApiClient.getInstance().post("user/profile/password", hashMap, new CallbackDispatcher(activity));
                    return;
                }
                // On a mismatch both fields are marked, since either one may hold the wrong text.
                activity.showMessage(activity.getResources().getString(R.string.password_not_equals), BaseActivity.MessageType.WARNING);
                activity.applyCompoundDrawables(activity.newPasswordEditText, activity.warningIcon, false);
                activity.applyCompoundDrawables(activity.rePasswordEditText, activity.warningIcon, false);
                return;
            }
        }
    }
}
