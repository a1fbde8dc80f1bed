package app.account;

import com.app.schedulicity.ui.activity.account.StateProvinceActivity;

/**
 * The object returned by generatedComponent() is cast to this and called once per activity.
 */
public interface StateProvinceInjector {
    void injectStateProvince(StateProvinceActivity stateProvinceActivity);
}
