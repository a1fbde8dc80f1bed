package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.ProfileActivity;

public class ProfileContextListener implements e.b_2 {
    public final ProfileActivityBase owner;

    public ProfileContextListener(ProfileActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((ProfileActivityCallback) owner.f()).onProfileUpdated((ProfileActivity) owner);
        }
    }
}
