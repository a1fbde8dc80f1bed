package app.account;

import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;

/**
 * Callback that is handed the account packages screen to act on.
 */
public interface AccountPackagesListener {
    void handleAccountPackages(AccountPackagesActivity accountPackagesActivity);
}
