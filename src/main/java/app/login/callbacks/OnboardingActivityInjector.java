/*
 * Registered by the OnboardingActivityBase constructor, this listener runs when the activity's
 * context becomes available. It uses the activity's shared injected flag so that the inject call
 * through OnboardingActivityEntryPoint happens once per activity instance.
 */
package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.OnboardingActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class OnboardingActivityInjector implements OnContextAvailableListener {
    public final OnboardingActivityBase activity;

    public OnboardingActivityInjector(OnboardingActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void onContextAvailable(Context context) {
        OnboardingActivityBase activity = this.activity;
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback returns early.
            activity.injected = true;
            ((OnboardingActivityEntryPoint) activity.generatedComponent()).inject((OnboardingActivity) activity);
        }
    }
}
