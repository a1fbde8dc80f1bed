/*
 * Runs member injection for the service visit screen: it casts the activity's generated component
 * to the injection-target interface and calls its service-visit inject method with the activity,
 * cast to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class ServiceVisitInjector implements OnContextAvailableListener {
    public final ServiceVisitActivityBase activity;

    public ServiceVisitInjector(ServiceVisitActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((ServiceVisitInjectionTarget)activity.generatedComponent()).injectServiceVisitActivity((ServiceVisitActivity) activity);
        }
    }
}
