/*
 * Registered by the LoginActivityBase constructor, this listener runs when the activity's context
 * becomes available. It uses the activity's shared injected flag so that the inject call through
 * LoginActivityEntryPoint happens once per activity instance.
 */
package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.LoginActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class LoginActivityInjector implements OnContextAvailableListener {
    public final LoginActivityBase activity;

    public LoginActivityInjector(LoginActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        LoginActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback returns early.
            activity.injected = true;
            ((LoginActivityEntryPoint) activity.generatedComponent()).inject((LoginActivity) activity);
        }
    }
}
