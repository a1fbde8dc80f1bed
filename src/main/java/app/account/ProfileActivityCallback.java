package app.account;

import com.app.schedulicity.ui.activity.account.ProfileActivity;

/**
 * Single-method callback handed the ProfileActivity instance.
 */
public interface ProfileActivityCallback {
    void onProfileUpdated(ProfileActivity activity);
}
