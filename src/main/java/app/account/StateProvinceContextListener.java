/*
 * Injects the state/province activity on its first context callback, casting the lazily created
 * component to StateProvinceInjector.
 */
package app.account;

import android.content.Context;

import com.app.schedulicity.ui.activity.account.StateProvinceActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class StateProvinceContextListener implements OnContextAvailableListener {
    public final StateProvinceActivityBase owner;

    public StateProvinceContextListener(StateProvinceActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        // Raising the flag before injecting means repeat callbacks skip, including after a failed
        // injection.
        if (!owner.injected) {
            owner.injected = true;
            ((StateProvinceInjector) owner.generatedComponent()).injectStateProvince((StateProvinceActivity) owner);
        }
    }
}
