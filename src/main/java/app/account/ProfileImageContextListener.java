package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.ProfileImageActivity;

public class ProfileImageContextListener implements e.b_2 {
    public final ProfileImageActivityBase owner;

    public ProfileImageContextListener(ProfileImageActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((ProfileImageInjector) owner.f()).injectProfileImage((ProfileImageActivity) owner);
        }
    }
}
