/*
 * Registered by the InitialActivityBase constructor, this listener runs when the activity's
 * context becomes available. It uses the activity's shared injected flag so that the inject call
 * through InitialActivityEntryPoint happens once per activity instance.
 */
package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.InitialActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class InitialActivityInjector implements OnContextAvailableListener {
    public final InitialActivityBase activity;

    public InitialActivityInjector(InitialActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        InitialActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback returns early.
            activity.injected = true;
            ((InitialActivityEntryPoint) activity.generatedComponent()).inject((InitialActivity) activity);
        }
    }
}
