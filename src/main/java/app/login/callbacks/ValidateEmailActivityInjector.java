/*
 * Registered by the ValidateEmailActivityBase constructor, this listener runs when the activity's
 * context becomes available. It uses the activity's shared injected flag so that the inject call
 * through the activity's component happens once per activity instance, before the screen's own
 * setup uses the injected members.
 */
package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ValidateEmailActivityInjector implements OnContextAvailableListener {
    public final ValidateEmailActivityBase activity;

    public ValidateEmailActivityInjector(ValidateEmailActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        ValidateEmailActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback returns early.
            activity.injected = true;
            ((ValidateEmailActivityComponent) activity.generatedComponent()).inject((ValidateEmailActivity) activity);
        }
    }
}
