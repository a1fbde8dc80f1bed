/*
 * Performs one-time injection of the profile activity when its context becomes available, through
 * the base class's lazily built component.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.ProfileActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ProfileContextListener implements OnContextAvailableListener {
    public final ProfileActivityBase owner;

    public ProfileContextListener(ProfileActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting the flag first makes any later callback a no-op, even if injection failed.
        if (!owner.injected) {
            owner.injected = true;
            ((ProfileActivityComponent) owner.generatedComponent()).inject((ProfileActivity) owner);
        }
    }
}
