/*
 * Builds the service list for rescheduling. Each received service that matches an upcoming
 * appointment gets a provider and the model's duration. The result goes to SchedulingHelper before
 * CalendarActivity is opened and guest removal is handled.
 */
package app.ui.upcoming

import android.content.Intent
import app.norm.support.SchedulingHelper
import app.prefs.ErrorLogger
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

class BusinessServicesHandler(private val activity: UpcomingAppointmentActivity) : (List<ServiceModel>) -> Unit {
    override fun invoke(serviceModelList: List<ServiceModel>) {
        try {
            val appointments = activity.viewModel.upcomingModel?.appointments.orEmpty()
            val duration = activity.viewModel.upcomingModel?.duration ?: 0
            val models: MutableList<ServiceModel> = ArrayList()
            // In this nested loop, a service matching two appointments is added twice, and its
            // provider ends up from the last match because the same object is mutated.
            for (serviceModel in serviceModelList) {
                for (appointment in appointments) {
                    if (appointment.classSessionOrServiceID == serviceModel.service!!.id) {
                        val providerModel = ServiceProviderModel()
                        // Without an appointment provider the model keeps no id or name, only the
                        // duration.
                        if (appointment.provider != null) {
                            providerModel.setId(appointment.provider!!.id)
                            providerModel.setName(appointment.provider!!.name)
                        }
                        providerModel.setServiceDuration(duration)
                        serviceModel.provider = providerModel
                        serviceModel.serviceDuration = duration
                        models.add(serviceModel)
                    }
                }
            }
            SchedulingHelper.getInstance().services = models
            activity.coordinator.navigator.startActivityUnlessSelf(Intent(activity.coordinator.navigator.activity, CalendarActivity::class.java))
            UpcomingCalendarHelper.handleGuestRemoval(activity)
        } catch (e: Exception) {
            // A null service throws at the !! above, which skips storage and navigation, and the
            // error is only logged.
            ErrorLogger.log(e, e)
        }
    }
}
