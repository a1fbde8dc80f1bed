/*
 * Runs member injection for the deal detail screen: it casts the activity's generated component to
 * the deal detail injector interface and hands it the activity, cast to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.DealDetailActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class DealDetailInjector implements OnContextAvailableListener {
    public final DealDetailActivityBase activity;

    public DealDetailInjector(DealDetailActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((DealDetailActivityInjector)activity.generatedComponent()).inject((DealDetailActivity) activity);
        }
    }
}
