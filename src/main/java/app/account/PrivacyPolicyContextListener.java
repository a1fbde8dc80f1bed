package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;

public class PrivacyPolicyContextListener implements e.b_2 {
    public final PrivacyPolicyActivityBase owner;

    public PrivacyPolicyContextListener(PrivacyPolicyActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((PrivacyPolicyListener) owner.f()).handlePrivacyPolicy((PrivacyPolicyActivity) owner);
        }
    }
}
