/*
 * Stores received business info in the SchedulingHelper singleton, then starts
 * BusinessServicesCoroutine on the IO dispatcher in the view model's scope.
 */
package app.ui.upcoming

import androidx.lifecycle.viewModelScope
import app.norm.support.SchedulingHelper
import app.prefs.ErrorLogger
import app.viewmodel.coroutines.BusinessServicesCoroutine
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BusinessInfoHandler(private val activity: UpcomingAppointmentActivity) : (BusinessInfoModel) -> Unit {
    override fun invoke(businessInfoModel: BusinessInfoModel) {
        try {
            // Marks the flow with type "RR" before the services load starts.
            SchedulingHelper.getInstance().setAppointmentType("RR")
            SchedulingHelper.getInstance().setBusinessInfo(businessInfoModel)
            activity.viewModel.viewModelScope.launch(Dispatchers.IO, block = BusinessServicesCoroutine(activity.viewModel)) // returns right away
        } catch (e: Exception) {
            // Any exception, including one from the launch, is logged and not rethrown.
            ErrorLogger.log(e, e)
        }
    }
}
