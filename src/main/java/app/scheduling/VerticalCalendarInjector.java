/*
 * Runs member injection for the vertical calendar screen: it casts the activity's generated
 * component to the injection-target interface and calls its vertical-calendar inject method with
 * the activity, cast to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class VerticalCalendarInjector implements OnContextAvailableListener {
    public final VerticalCalendarActivityBase activity;

    public VerticalCalendarInjector(VerticalCalendarActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((VerticalCalendarInjectionTarget)activity.generatedComponent()).injectVerticalCalendarActivity((VerticalCalendarActivity) activity);
        }
    }
}
