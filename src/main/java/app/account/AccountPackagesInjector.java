/*
 * Injects an AccountPackagesActivity's dependencies when its context first becomes available, by
 * casting the activity's generated component to AccountPackagesActivityComponent.
 * InjectableActivity registers this listener in its constructor, and the shared injected flag is
 * set before injecting so the work runs once.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.AccountPackagesActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// class injector used to inject the dependencies in AccountPackagesActivity
public class AccountPackagesInjector implements OnContextAvailableListener {

    public final InjectableActivity activity;

    public AccountPackagesInjector(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AccountPackagesActivityComponent) activity.generatedComponent()).inject((AccountPackagesActivity) activity);
        }
    }
}
