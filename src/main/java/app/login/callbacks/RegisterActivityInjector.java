/*
 * Registered by the RegisterActivityBase constructor, this listener runs when the activity's
 * context becomes available. It uses the activity's shared injected flag so that the inject call
 * through the activity's component happens once per activity instance.
 */
package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.RegisterActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class RegisterActivityInjector implements OnContextAvailableListener {
    public final RegisterActivityBase activity;

    public RegisterActivityInjector(RegisterActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        RegisterActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback returns early.
            activity.injected = true;
            ((RegisterActivityComponent) activity.generatedComponent()).inject((RegisterActivity) activity);
        }
    }
}
