package app.login.callbacks;

import android.content.Context;

import com.app.schedulicity.ui.activity.login.InitialActivity;

public class InitialActivityInjector implements e.b_2 {
    public final InitialActivityBase activity;

    public InitialActivityInjector(InitialActivityBase activity) {
        this.activity = activity;
    }

    // Injects the activity's dependencies once, when its context becomes available
    @Override
    public void a(Context context) {
        InitialActivityBase activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((InitialActivityEntryPoint) activity.f()).inject((InitialActivity) activity);
        }
    }
}
