/*
 * Runs member injection for the filter screen: it casts the activity's generated component to the
 * filter member-injector interface and hands it the activity, cast to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.ServiceProvidersFilterActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class ServiceProvidersFilterInjector implements OnContextAvailableListener {
    public final ServiceProvidersFilterActivityBase activity;

    public ServiceProvidersFilterInjector(ServiceProvidersFilterActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((ServiceProvidersFilterMemberInjector)activity.generatedComponent()).inject((ServiceProvidersFilterActivity) activity);
        }
    }
}
