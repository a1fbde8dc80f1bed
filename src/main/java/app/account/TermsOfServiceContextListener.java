/*
 * Injects the terms-of-service activity the first time its context is available, via the component
 * its base class builds on demand.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class TermsOfServiceContextListener implements OnContextAvailableListener {
    public final TermsOfServiceActivityBase owner;

    public TermsOfServiceContextListener(TermsOfServiceActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag flips before inject. The casts require the owner to be a TermsOfServiceActivity
        // and the component to implement TermsOfServiceInjector.
        if (!owner.injected) {
            owner.injected = true;
            ((TermsOfServiceInjector) owner.generatedComponent()).injectTermsOfService((TermsOfServiceActivity) owner);
        }
    }
}
