package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;

public class TermsOfServiceContextListener implements e.b_2 {
    public final TermsOfServiceActivityBase owner;

    public TermsOfServiceContextListener(TermsOfServiceActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((TermsOfServiceInjector) owner.f()).injectTermsOfService((TermsOfServiceActivity) owner);
        }
    }
}
