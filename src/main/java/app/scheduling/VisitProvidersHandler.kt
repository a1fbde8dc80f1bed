/*
 * Receives the providers loaded for a service on the visit screen and opens the provider picker in
 * suggestive mode. It hides the loading dialog first. It then passes the provider list, the
 * selected service, and the navigation's services plus that service. If either the selected
 * service or the navigation's services are null, nothing is launched.
 */
package app.scheduling

import android.os.Bundle
import android.content.Intent
import app.intent.BundleExtrasLauncher19
import loading.LoadingDialogManager
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity

class VisitProvidersHandler(private val receiver: ServiceVisitActivity) : Function1<List<ServiceProviderModel>, Unit> {
    override fun invoke(providers: List<ServiceProviderModel>) {
        LoadingDialogManager.getInstance().hide()
        val service = receiver.selectedService
        if (service != null) {
            // plus returns a new list, so the navigation's own service list is not extended here.
            val services = receiver.navigationServices?.plus(service)
            if (services != null) {
                val providersList = ArrayList<ServiceProviderModel>()
                providersList.addAll(providers)
                val extras = Bundle()
                extras.putSerializable("list", providersList)
                extras.putSerializable("service", receiver.selectedService)
                extras.putSerializable("services_selected", services as ArrayList<*>)
                extras.putBoolean("suggestive", true)
                val navigator = receiver.coordinator.navigator
                val activity = navigator.activity
                val intent = Intent(activity, ServiceProviderActivity::class.java)
                // The picker is launched from the navigator's activity through its resultContract,
                // followed by the slide-in transition.
                BundleExtrasLauncher19(extras).invoke(intent)
                activity.resultContract.launch(intent, null)
                navigator.slideInFromLeft()
            }
        }
    }
}
