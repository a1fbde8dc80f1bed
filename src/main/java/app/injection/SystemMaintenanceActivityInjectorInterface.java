package app.injection;

import com.app.schedulicity.ui.activity.main.SystemMaintenanceActivity;

/**
 * Interface to inject activity via dagger.
 */
public interface SystemMaintenanceActivityInjectorInterface {

    /**
     * Implemented by the object generatedComponent() returns; the injector casts to this type.
     */
    void injectSystemMaintenanceActivity(SystemMaintenanceActivity mActivity);
}
