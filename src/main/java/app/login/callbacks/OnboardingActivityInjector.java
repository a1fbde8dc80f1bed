package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.OnboardingActivity;

public class OnboardingActivityInjector implements e.b_2 {
    public final OnboardingActivityBase activity;

    public OnboardingActivityInjector(OnboardingActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void a(Context context) {
        OnboardingActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((OnboardingActivityEntryPoint) activity.f()).inject((OnboardingActivity) activity);
        }
    }
}
