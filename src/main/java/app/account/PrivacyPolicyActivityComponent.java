package app.account;

import com.app.schedulicity.ui.activity.account.PrivacyPolicyActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the privacy policy screen.
 */
public interface PrivacyPolicyActivityComponent {
    void inject(PrivacyPolicyActivity privacyPolicyActivity);
}
