/*
 * Runs member injection for SystemMaintenanceActivity once its context becomes available, taking
 * the component from SystemMaintenanceActivityBase.generatedComponent() and calling it as
 * SystemMaintenanceActivityInjectorInterface.
 */
package app.injection;

import android.content.Context;

import com.app.schedulicity.ui.activity.main.SystemMaintenanceActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class SystemMaintenanceActivityInjector implements OnContextAvailableListener {

    public final SystemMaintenanceActivityBase mActivity;

    public SystemMaintenanceActivityInjector(SystemMaintenanceActivityBase mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Setting injected first keeps repeat callbacks from injecting again; the cast assumes the
        // instance is a SystemMaintenanceActivity.
        if (!mActivity.injected) {
            mActivity.injected = true;
            ((SystemMaintenanceActivityInjectorInterface) mActivity.generatedComponent()).injectSystemMaintenanceActivity((SystemMaintenanceActivity) mActivity);
        }
    }
}
