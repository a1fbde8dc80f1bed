/*
 * Runs member injection for the workshop session screen: it casts the activity's generated
 * component to the workshop injector interface and hands it the activity, cast to its concrete
 * class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class WorkshopSessionInjector implements OnContextAvailableListener {
    public final WorkshopSessionActivityBase activity;

    public WorkshopSessionInjector(WorkshopSessionActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((WorkshopSessionActivityInjector)activity.generatedComponent()).inject((WorkshopSessionActivity) activity);
        }
    }
}
