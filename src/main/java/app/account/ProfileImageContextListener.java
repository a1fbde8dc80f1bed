/*
 * Injects the profile-image activity on its first context callback by casting the lazily built
 * component to ProfileImageInjector.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.ProfileImageActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ProfileImageContextListener implements OnContextAvailableListener {
    public final ProfileImageActivityBase owner;

    public ProfileImageContextListener(ProfileImageActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before injection, so repeated callbacks skip and a failed injection is
        // not attempted again.
        if (!owner.injected) {
            owner.injected = true;
            ((ProfileImageInjector) owner.generatedComponent()).injectProfileImage((ProfileImageActivity) owner);
        }
    }
}
