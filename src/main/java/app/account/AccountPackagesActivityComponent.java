package app.account;

import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;

/**
 * The object returned by generatedComponent() is cast to this type to inject the account packages screen.
 */
public interface AccountPackagesActivityComponent {
    void inject(AccountPackagesActivity accountPackagesActivity);
}
