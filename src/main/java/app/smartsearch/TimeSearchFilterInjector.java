package app.smartsearch;

import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity;

/**
 * The activity component is cast to this to inject TimeSearchFilterActivity.
 */
public interface TimeSearchFilterInjector {

    /**
     * Injects the dependencies of the given activity.
     *
     * @param timeSearchFilterActivity {@link TimeSearchFilterActivity}
     */
    void inject(TimeSearchFilterActivity timeSearchFilterActivity);
}
