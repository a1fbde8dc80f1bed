package app.injection;

import android.content.Context;

import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

/**
 * Runs the one-time member injection for SpecialOffersActivity when the context callback fires.
 */
public class SpecialOffersActivityInjector implements e.b_2 {

    public final SpecialOffersActivityBase mActivity;

    public SpecialOffersActivityInjector(SpecialOffersActivityBase mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void a(Context context) {
        // The flag is set before injecting, so a repeated or re-entered call does nothing.
        if (!mActivity.injected) {
            mActivity.injected = true;
            ((SpecialOffersActivityInjectorInterface) mActivity.f()).injectSpecialOffersActivity((SpecialOffersActivity) mActivity);
        }
    }
}
