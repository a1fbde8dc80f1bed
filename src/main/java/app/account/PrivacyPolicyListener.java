package app.account;

import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;

/**
 * Callback that is handed the privacy policy screen to act on.
 */
public interface PrivacyPolicyListener {
    void handlePrivacyPolicy(PrivacyPolicyActivity privacyPolicyActivity);
}
