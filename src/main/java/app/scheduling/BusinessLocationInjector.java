/*
 * Runs member injection for the business location screen: it casts the activity's generated
 * component to the members-injector interface and hands it the activity, cast to its concrete
 * class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class BusinessLocationInjector implements OnContextAvailableListener {
    public final BusinessLocationActivityBase activity;

    public BusinessLocationInjector(BusinessLocationActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((BusinessLocationMembersInjector)activity.generatedComponent()).inject((BusinessLocationActivity) activity);
        }
    }
}
