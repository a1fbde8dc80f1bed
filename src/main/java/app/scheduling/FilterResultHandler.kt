/*
 * Routes filter screen results back to the filters activity: code 1 applies a provider filter,
 * code 2 a category filter, and other codes or null data are ignored.
 */
package app.scheduling

import androidx.activity.result.ActivityResult
import com.app.schedulicity.ui.activity.scheduling.ServiceFiltersActivity

class FilterResultHandler(
    val activity: ServiceFiltersActivity
) : Function1<ActivityResult, Unit> {

    override fun invoke(p1: ActivityResult) {
        when (p1.resultCode) {
            1 -> {
                p1.data?.let { activity.applyProviderFilter(it) }
            }

            2 -> {
                p1.data?.let { activity.applyCategoryFilter(it) }
            }
        }
    }
}
