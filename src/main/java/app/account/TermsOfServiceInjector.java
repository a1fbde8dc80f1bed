package app.account;

import com.app.schedulicity.ui.activity.account.TermsOfServiceActivity;

/**
 * The object returned by generatedComponent() is cast to this and called once per activity.
 */
public interface TermsOfServiceInjector {
    void injectTermsOfService(TermsOfServiceActivity termsOfServiceActivity);
}
