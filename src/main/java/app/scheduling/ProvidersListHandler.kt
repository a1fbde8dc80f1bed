/*
 * Takes the providers loaded for the service being added and decides which screen comes next. It
 * first narrows the list: for a core-visit (outcall) service only that service's own provider is
 * kept, and otherwise call-only and unavailable providers are dropped. When this leaves a single
 * provider and online availability is off, it may finish straight back with that provider. In the
 * other cases it opens the provider picker with the full unfiltered list and the services already
 * chosen for the waitlist.
 */
package app.scheduling

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.intent.BundleExtrasLauncher3
import app.norm.support.SchedulingHelper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import loading.LoadingDialogManager
import logging.Logger
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity
import java.util.LinkedList

class ProvidersListHandler(private val receiver: AddServiceActivity) : Function1<List<ServiceProviderModel>, Unit> {
    override fun invoke(providers: List<ServiceProviderModel>) {
        LoadingDialogManager.getInstance().hide()
        val theProviders = ArrayList<ServiceProviderModel>()
        theProviders.addAll(providers)
        // Example: providers A (call-only), B (available) and C (unavailable) for a non-outcall
        // service leave only B. For an outcall service whose provider is C, only C is kept, and
        // the loop stops at the match.
        val again = LinkedList<ServiceProviderModel>()
        for (provider in theProviders) {
            val service = receiver.selectedService;
            if( service!=null && service.isOutCall){  // core visit
                val svprovider: ServiceProviderModel? = service.provider;
                if( svprovider!=null && svprovider.id == provider.id ){
                    again.add(provider);
                    break
                }
            }
            else {
                //remove call only providers
                if( !provider.isCallOnly && provider.isAvailable ) // keep only ones that are available
                    again.add(provider)
            }
        }
        val businessInfo = SchedulingHelper.getInstance().businessInfo
        // Only the filtered count decides this branch. If the count is one but mssPolicyMax is 1
        // or less, nothing is launched or finished, and the loading dialog is already hidden.
        if (again.size == 1 && businessInfo != null && !businessInfo.getOnlineAvailability().isEnabled()) {
            val provider = again.first()
            if (SchedulingHelper.getInstance().businessInfo?.mssPolicyMax!! > 1) {

                /// jump back to previous activity
                val intent = Intent()
                intent.putExtra("service", receiver.selectedService)
                val svc = receiver.waitlistService;
                // A provider returned for an outcall waitlist service is marked call-only before
                // it is passed back.
                if( svc!=null && svc.isOutCall)
                    provider.isCallOnly = true
                intent.putExtra("provider", provider)
                receiver.setResult(AppCompatActivity.RESULT_FIRST_USER, intent)
                receiver.finish()
                receiver.overridePendingTransition(R.anim.fragment_slide_in_right,
                        R.anim.fragment_slide_out_right)
            }
        } else {
            var existingService: ArrayList<ServiceModel>? = null
            // A NullPointerException while reading the join-waitlist navigation is logged and
            // reported. This leaves existingService null, so services_selected is sent as null.
            try {
                val joinNavigation = SchedulingHelper.getInstance().joinWaitlistNavigation
                existingService = joinNavigation?.selectedServices
            } catch (error: NullPointerException) {
                Logger.log(error)
                FirebaseCrashlytics.getInstance().recordException(error)
            }
            val selectedService = receiver.waitlistService
            if (selectedService != null && existingService != null) {
                // The waitlist service is appended to the list obtained from the navigation before
                // that list is put in the extras.
                existingService.add(selectedService)
            }
            val extras = Bundle()
            extras.putBoolean("again", true)
            // This reads the unfiltered list; an empty provider list gives false here.
            extras.putBoolean("phoneCall", theProviders.firstOrNull()?.isCallOnly ?: false)
            extras.putSerializable("list", theProviders)
            extras.putSerializable("service", receiver.selectedService)
            extras.putSerializable("services_selected", existingService)
            val service = receiver.selectedService;
            if( service!=null && service.isOutCall) {
                val svc = receiver.waitlistService;
                if( svc!=null && svc.isOutCall ) {
                    val thisprovider  = receiver.waitlistProvider;
                    // A null waitlist provider also sets outcall, because only the exact name Any
                    // Provider suppresses it.
                    if( thisprovider?.name != "Any Provider")
                        extras.putBoolean("outcall", true)
                }
            }
            val navigator = receiver.coordinator.navigator
            val activity = navigator.activity
            val intent = Intent(activity, ServiceProviderActivity::class.java)
            BundleExtrasLauncher3(extras).invoke(intent)
            activity.resultContract.launch(intent, null)
            navigator.slideInFromLeft()
        }

    }

}
