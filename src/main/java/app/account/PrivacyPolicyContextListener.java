/*
 * Injects the privacy-policy activity the first time its context becomes available, using the
 * component its base class creates lazily.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class PrivacyPolicyContextListener implements OnContextAvailableListener {
    public final PrivacyPolicyActivityBase owner;

    public PrivacyPolicyContextListener(PrivacyPolicyActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag flips before inject runs. The casts require the owner to be a
        // PrivacyPolicyActivity and the component to implement the injector type.
        if (!owner.injected) {
            owner.injected = true;
            ((PrivacyPolicyActivityComponent) owner.generatedComponent()).inject((PrivacyPolicyActivity) owner);
        }
    }
}
