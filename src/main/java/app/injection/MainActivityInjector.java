package app.injection;

import android.content.Context;

import com.app.schedulicity.ui.activity.main.MainActivity;

/**
 * Runs the one-time member injection for MainActivity when the context callback fires.
 */
public class MainActivityInjector implements e.b_2 {

    public final MainActivityBase mActivity;

    public MainActivityInjector(MainActivityBase mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void a(Context context) {
        // The flag is set before injecting, so a repeated or re-entered call does nothing.
        if (!mActivity.injected) {
            mActivity.injected = true;
            ((MainActivityInjectorInterface) mActivity.f()).injectMainActivity((MainActivity) mActivity);
        }
    }
}
