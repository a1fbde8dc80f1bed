package app.account;

import com.app.schedulicity.ui.activity.account.ProfileImageActivity;

/**
 * The object returned by generatedComponent() is cast to this and called once per activity.
 */
public interface ProfileImageInjector {
    void injectProfileImage(ProfileImageActivity profileImageActivity);
}
