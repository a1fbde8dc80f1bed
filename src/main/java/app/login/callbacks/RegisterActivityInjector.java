package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.RegisterActivity;

public class RegisterActivityInjector implements e.b_2 {
    public final RegisterActivityBase activity;

    public RegisterActivityInjector(RegisterActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void a(Context context) {
        RegisterActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((RegisterActivityCallback) activity.f()).accept((RegisterActivity) activity);
        }
    }
}
