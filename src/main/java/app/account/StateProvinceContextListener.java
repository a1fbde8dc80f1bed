package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.StateProvinceActivity;

public class StateProvinceContextListener implements e.b_2 {
    public final StateProvinceActivityBase owner;

    public StateProvinceContextListener(StateProvinceActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void a(Context context) {
        // The injected flag limits injection to one run, even if this callback fires again.
        if (!owner.injected) {
            owner.injected = true;
            ((StateProvinceInjector) owner.f()).injectStateProvince((StateProvinceActivity) owner);
        }
    }
}
