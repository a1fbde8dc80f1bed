/*
 * Injects a ChangePasswordActivity's dependencies once, when its context becomes available: the
 * activity's generated component is cast to ChangePasswordActivityComponent and asked to inject
 * it, and the injected flag is set first so later callbacks skip the work.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.ChangePasswordActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// class injector used to inject the dependencies in ChangePasswordActivity
public class ChangePasswordInjector implements OnContextAvailableListener {

    public final InjectableActivityBase activity;

    public ChangePasswordInjector(InjectableActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((ChangePasswordActivityComponent) activity.generatedComponent()).inject((ChangePasswordActivity) activity);
        }

    }
}
