package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.LoginActivity;

public class LoginActivityInjector implements e.b_2 {
    public final LoginActivityBase activity;

    public LoginActivityInjector(LoginActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void a(Context context) {
        LoginActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((LoginActivityEntryPoint) activity.f()).inject((LoginActivity) activity);
        }
    }
}
