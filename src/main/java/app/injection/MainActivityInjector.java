/*
 * Runs member injection for MainActivity the first time its context becomes available: it takes
 * the component from generatedComponent() and calls it through MainActivityInjectorInterface.
 */
package app.injection;

import android.content.Context;

import com.app.schedulicity.ui.activity.main.MainActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class MainActivityInjector implements OnContextAvailableListener {

    public final MainActivityBase mActivity;

    public MainActivityInjector(MainActivityBase mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // injected is set before injecting, so later callbacks do nothing; the cast needs the
        // activity to really be a MainActivity.
        if (!mActivity.injected) {
            mActivity.injected = true;
            ((MainActivityInjectorInterface) mActivity.generatedComponent()).injectMainActivity((MainActivity) mActivity);
        }
    }
}
