package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.ValidateEmailActivity;

public class ValidateEmailActivityInjector implements e.b_2 {
    public final ValidateEmailActivityBase activity;

    public ValidateEmailActivityInjector(ValidateEmailActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void a(Context context) {
        ValidateEmailActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((ValidateEmailCallback) activity.f()).accept((ValidateEmailActivity) activity);
        }
    }
}
