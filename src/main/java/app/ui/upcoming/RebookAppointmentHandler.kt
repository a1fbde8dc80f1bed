/*
 * Decides how to continue a rebook. With no rebook items it opens scheduling marked no longer
 * available; otherwise it starts BusinessInfoCoroutine on the IO dispatcher.
 */
package app.ui.upcoming

import androidx.lifecycle.viewModelScope
import app.prefs.ErrorLogger
import app.viewmodel.coroutines.BusinessInfoCoroutine
import com.app.peldevik.model.rebook.RebookItemsModel
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RebookAppointmentHandler(private val activity: UpcomingAppointmentActivity) : (RebookItemsModel) -> Unit {
    override fun invoke(rebookItemsModel: RebookItemsModel) {
        // A null upcoming model or business falls back to an empty BusinessDetailModel.
        val businessDetailModel = activity.viewModel.upcomingModel?.business ?: BusinessDetailModel()
        // Null and empty lists both open scheduling marked as no longer available.
        if (rebookItemsModel.rebookItems == null || rebookItemsModel.rebookItems.size == 0) {
            // Only this branch's errors are caught and logged, and the launch below is not
            // wrapped.
            try {
                activity.coordinator.openSchedulingNoLongerAvailable(businessDetailModel)
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }
        } else activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = BusinessInfoCoroutine(activity.viewModel))
    }
}
