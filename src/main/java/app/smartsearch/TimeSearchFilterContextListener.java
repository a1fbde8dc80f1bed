/*
 * Runs Hilt injection for the time search filter activity the first time its context becomes
 * available. The injected flag is set before injecting, so later context callbacks skip the work.
 * generatedComponent builds the component on demand, and the component is cast to
 * TimeSearchFilterInjector.
 */
package app.smartsearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;

/**
 * Injects the activity once, as soon as its context is available.
 */
public class TimeSearchFilterContextListener implements OnContextAvailableListener {

    public final TimeSearchFilterActivityBase activity;

    /**
     * TimeSearchFilterContextListener constructor
     *
     * @param activity {@link TimeSearchFilterActivityBase}
     */
    public TimeSearchFilterContextListener(TimeSearchFilterActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((TimeSearchFilterInjector) activity.generatedComponent())
                    .inject((TimeSearchFilterActivity) activity);
        }
    }
}
