/*
 * Handles a category pick on the filter screen by returning it to the caller as result code 2 and
 * closing the screen. A null pick skips telemetry and the extra but still returns code 2.
 */
package app.scheduling

import android.content.Intent
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.ui.activity.scheduling.ServiceCategoriesFilterActivity

class CategorySelectedHandler(
    val activity: ServiceCategoriesFilterActivity,
) : Function1<ServiceModel.CategoryModel?, Unit> {

    override fun invoke(p1: ServiceModel.CategoryModel?) {
        val data = Intent()
        p1?.let {
            activity.mTelemetryHelper.trackAction(
                activity,
                activity.telemetryPage,
                activity.resources.getString(R.string.telemetry_action_scheduling_services_filters_category)
            )
            // The key categoryFilter and code 2 are what FilterResultHandler checks before calling
            // applyCategoryFilter.
            data.putExtra("categoryFilter", p1)
        }
        activity.setResult(
            2, data
        )
        activity.finish()
        // Called after finish so the closing screen slides out to the right.
        activity.overridePendingTransition(
            R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right
        )
    }
}
