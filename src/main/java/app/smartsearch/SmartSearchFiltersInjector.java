package app.smartsearch;

import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity;

/**
 * The activity component is cast to this to inject SmartSearchFiltersActivity.
 */
public interface SmartSearchFiltersInjector {

    /**
     * Injects the dependencies of the given activity.
     *
     * @param smartSearchFiltersActivity {@link SmartSearchFiltersActivity}
     */
    void inject(SmartSearchFiltersActivity smartSearchFiltersActivity);
}
