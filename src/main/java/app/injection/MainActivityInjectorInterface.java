package app.injection;

import com.app.schedulicity.ui.activity.main.MainActivity;

/**
 * Interface to inject activity via dagger.
 */
public interface MainActivityInjectorInterface {

    /**
     * Implemented by the object generatedComponent() returns; the injector casts to this type.
     */
    void injectMainActivity(MainActivity mActivity);
}
