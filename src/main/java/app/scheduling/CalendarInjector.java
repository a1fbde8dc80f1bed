/*
 * Runs member injection for the calendar screen: it casts the activity's generated component to
 * the calendar injector interface and hands it the activity, cast to its concrete class.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

// Injects the activity's members once, as soon as a context is available.
public class CalendarInjector implements OnContextAvailableListener {
    public final CalendarActivityBase activity;

    public CalendarInjector(CalendarActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so a repeated callback never injects twice.
            activity.injected = true;
            ((CalendarActivityInjector)activity.generatedComponent()).inject((CalendarActivity) activity);
        }
    }
}
