/*
 * Runs Hilt injection for the smart search filters activity the first time its context becomes
 * available. The injected flag is set before injecting, so later context callbacks skip the work.
 * generatedComponent builds the component on demand, and the component is cast to
 * SmartSearchFiltersInjector.
 */
package app.smartsearch;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;

/**
 * Injects the activity once, as soon as its context is available.
 */
public class SmartSearchFiltersContextListener implements OnContextAvailableListener {

    public final SmartSearchFiltersActivityBase activity;

    /**
     * SmartSearchFiltersContextListener constructor
     *
     * @param activity {@link SmartSearchFiltersActivityBase}
     */
    public SmartSearchFiltersContextListener(SmartSearchFiltersActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((SmartSearchFiltersInjector) activity.generatedComponent())
                    .inject((SmartSearchFiltersActivity) activity);
        }
    }
}
