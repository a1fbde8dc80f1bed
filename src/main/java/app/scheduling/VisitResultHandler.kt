/*
 * Applies the result of the provider picker to the visit screen's service list. Code 1 brings back
 * a service and, optionally, a provider: the service replaces any listed service with the same id,
 * and suggestive services are removed once any core visit is present. Code 2 only changes the
 * provider of the currently selected service. Both paths rebuild and reorder the list, hide the
 * empty text and enable Next.
 */
package app.scheduling

import android.view.View
import androidx.activity.result.ActivityResult
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity
import java.util.LinkedList

class VisitResultHandler(private val activity: ServiceVisitActivity) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        when (result.resultCode) {
            1 -> {
                val service = result.data?.getSerializableExtra("service") as ServiceModel?
                if (service != null) {
                    val selectedProvider = result.data?.getSerializableExtra("provider") as ServiceProviderModel?
                    if (selectedProvider != null) {
                        // With a provider, the service is registered with the navigation and takes
                        // that provider's service price.
                        activity.navigation?.addOrReplaceService(service, selectedProvider)
                        service.provider = selectedProvider
                        service.setServicePriceFromDecimal(selectedProvider.servicePrice)
                    }
                    // A chosen suggestion becomes a regular service, and wasSuggestive records
                    // that it started as one.
                    if (service.isSuggestiveService) {
                        service.isSuggestiveService = false
                        service.wasSuggestive = true
                    }
                    var remove: ServiceModel? = null
                    var existingservice: ServiceModel?
                    for (existingService in activity.services.orEmpty()) {
                        if (existingService.isAddAnother) {
                            continue
                        }
                        existingservice = existingService
                        if (existingservice.service?.id == service.service?.id) {
                            remove = existingservice
                            break
                        }
                    }
                    if (remove != null) {
                        activity.services?.remove(remove)
                    }
                    activity.services?.add(service)

                    activity.setupServiceList()
                    activity.reorderServices()
                    val suggestive = LinkedList<ServiceModel>()

                    // suggestive services are dropped when one service is a core visit
                    val hasCoreService = activity.services?.any { it.isOutCall } ?: (false == true)
                    if( hasCoreService && activity.services != null )
                        for( service in activity.services!! ){
                            if( service.isSuggestiveService )
                                suggestive.add( service );
                        }

                    activity.services?.removeAll(suggestive)
                    activity.adapter?.notifyDataSetChanged()
                    activity.updateAddAnotherService()
                    activity.binding.noTextView.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.setNextButtonEnabled(true)
                }
            }

            // Code 2 with no provider changes nothing. With a provider, the list of services is
            // not edited; only the selected service's provider and suggestive flag change.
            2 -> {
                val provider = result.data?.getSerializableExtra("provider") as ServiceProviderModel?
                if (provider != null) {
                    activity.selectedService?.provider = provider
                    activity.selectedService?.isSuggestiveService = false
                    activity.setupServiceList()
                    activity.reorderServices()
                    activity.updateAddAnotherService()
                    activity.binding.noTextView.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.setNextButtonEnabled(true)
                }
            }
        }
    }
}
