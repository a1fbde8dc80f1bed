package app.injection;

import com.app.schedulicity.ui.activity.main.SpecialOffersActivity;

/**
 * Interface to inject activity via dagger.
 */
public interface SpecialOffersActivityInjectorInterface {

    /**
     * Implemented by the object generatedComponent() returns; the injector casts to this type.
     */
    void injectSpecialOffersActivity(SpecialOffersActivity mActivity);
}
