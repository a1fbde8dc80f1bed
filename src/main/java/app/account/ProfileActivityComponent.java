package app.account;

import com.app.schedulicity.ui.activity.account.ProfileActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject ProfileActivity.
 */
public interface ProfileActivityComponent {
    void inject(ProfileActivity activity);
}
