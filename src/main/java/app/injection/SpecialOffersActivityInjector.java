/*
 * Runs member injection for SpecialOffersActivity once its context becomes available, using the
 * component from SpecialOffersActivityBase.generatedComponent() cast to
 * SpecialOffersActivityInjectorInterface.
 */
package app.injection;

import android.content.Context;

import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class SpecialOffersActivityInjector implements OnContextAvailableListener {

    public final SpecialOffersActivityBase mActivity;

    public SpecialOffersActivityInjector(SpecialOffersActivityBase mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before the call, so injection happens at most once per instance; the
        // activity must really be a SpecialOffersActivity for the cast.
        if (!mActivity.injected) {
            mActivity.injected = true;
            ((SpecialOffersActivityInjectorInterface) mActivity.generatedComponent()).injectSpecialOffersActivity((SpecialOffersActivity) mActivity);
        }
    }
}
