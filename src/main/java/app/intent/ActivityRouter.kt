/*
 * Builds intents for the app's screens and starts them, either directly, through the navigator's
 * startActivityUnlessSelf, or through an ActivityResultLauncher so that the opened screen's result
 * comes back to a registered callback. Most methods read navigator.activity when they are called,
 * so the router always works on whatever activity the navigator holds at that moment. The
 * for-result methods that take a fragment launch through that fragment's resultContract and
 * context instead. Extras are either written here under fixed keys or added by a setter function
 * object that receives the intent before launch. Each call chooses its own transition:
 * slideInFromLeft, slideInFromRight, or explicit vertical animations for the wait list.
 */
package app.intent

import android.content.Intent
import android.os.Bundle
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessDetailModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import com.app.schedulicity.ui.activity.account.ProfileActivity
import com.app.schedulicity.ui.activity.account.ProfileImageActivity
import com.app.schedulicity.ui.activity.login.LoginActivity
import com.app.schedulicity.ui.activity.login.RegisterActivity
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.app.schedulicity.ui.activity.scheduling.ServiceProviderActivity
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import androidx.activity.result.ActivityResultLauncher
import app.ui.BaseTelemetryFragment
import app.norm.support.SchedulingHelper

class ActivityRouter(@JvmField val navigator: ActivityNavigator) {

    /** [navigator] under the name the favorites page reads it by. */
    val navigationController: ActivityNavigator?
        get() = navigator

    /**
     * Passes no data Intent, so the caller receives only the code; setResult has to run before
     * finish for the code to reach the screen that launched this one.
     */
    fun finishWithResult(resultCode: Int) {
        navigator.activity.setResult(resultCode)
        navigator.activity.finish()
        navigator.slideInFromRight()
    }

    fun openSchedulingNoLongerAvailable(businessDetailModel: BusinessDetailModel) {
        val intent = Intent(navigator.activity, SchedulingActivity::class.java)
        // The "info" key also carries the business object in openSchedulingWithBusiness and
        // openSchedulingNoNewClients; here it comes with a true "no_longer_available" flag.
        intent.putExtra("info", businessDetailModel)
        intent.putExtra("no_longer_available", true)
        navigator.startActivityUnlessSelf(intent)
        navigator.slideInFromRight()
    }

    /**
     * The Bundle reaches the intent only through BundleExtrasLauncher9, which is invoked on the
     * intent before launch; the result returns to the activity's resultContract callback, and
     * passing null as the options argument launches with no ActivityOptionsCompat.
     */
    fun openBusinessLocationListing(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher9(extras)
        val intent = Intent(activity, BusinessLocationListingActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
    }

    /**
     * Starts SchedulingActivity with no extras and no flags, then finishes this activity so it
     * leaves the back stack; no transition is requested.
     */
    fun openSchedulingAndFinish() {
        val intent = Intent(navigator.activity, SchedulingActivity::class.java)
        navigator.activity.startActivity(intent)
        navigator.activity.finish()
    }

    /**
     * openIntent, openIntentWithBack and openIntentInline have identical bodies: each starts the
     * given intent unchanged and then requests slideInFromLeft.
     */
    fun openIntent(intent: Intent) {
        navigator.activity.startActivity(intent)
        navigator.slideInFromLeft()
    }

    fun openIntentWithBack(intent: Intent) {
        navigator.activity.startActivity(intent)
        navigator.slideInFromLeft()
    }

    /**
     * Unlike the activity-based launches, this result returns to the fragment's own resultContract
     * callback, and no transition is requested; requireContext throws IllegalStateException if the
     * fragment is not attached.
     */
    fun openProfileForResult(fragment: BaseTelemetryFragment, extras: Bundle) {
        val resultContract: ActivityResultLauncher<Intent> = fragment.resultContract
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher26(extras)
        val context = fragment.requireContext()
        val intent = Intent(context, ProfileActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
    }

    /**
     * Starts the new screen, requests slideInFromRight and only then finishes, so the back stack
     * keeps the new screen but not this one.
     */
    fun openIntentAndFinish(intent: Intent) {
        navigator.activity.startActivity(intent)
        navigator.slideInFromRight()
        navigator.activity.finish()
    }

    fun openSchedulingWithBusiness(businessModel: BusinessModel) {
        val intent = Intent(navigator.activity, SchedulingActivity::class.java)
        intent.putExtra("info", businessModel)
        // With FLAG_ACTIVITY_CLEAR_TOP, if a SchedulingActivity is already in the task, the
        // activities above it are closed instead of a second copy being stacked on top; the
        // activity is started directly, with no transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        navigator.activity.startActivity(intent)
    }

    fun openIntentInline(intent: Intent) {
        navigator.activity.startActivity(intent)
        navigator.slideInFromLeft()
    }

    fun openPaymentForResult(isEditing: Boolean, fromBookingSelection: Boolean) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        // Both booleans go to EditingCardExtrasLauncher, which fills the intent; the payment
        // screen's result returns to the activity's launcher callback, with no transition.
        val extrasSetter: (Intent) -> Unit = EditingCardExtrasLauncher(isEditing, fromBookingSelection)
        val intent = Intent(activity, PaymentActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
    }

    fun openServiceVisitForResult(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        // ServiceVisitExtrasSetter copies the whole Bundle onto the intent with putExtras; the
        // transition is requested right after the launch.
        val extrasSetter: (Intent) -> Unit = ServiceVisitExtrasSetter(extras)
        val intent = Intent(activity, ServiceVisitActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    fun openProfileImageForResult(bundle: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher1(bundle)
        val intent = Intent(activity, ProfileImageActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        // This is the only for-result launch here that uses slideInFromRight; the others that
        // request a transition use slideInFromLeft.
        navigator.slideInFromRight()
    }

    fun openSchedulingNoNewClients(noNewClients: Boolean, scroll: Boolean) {
        val intent = Intent(navigator.activity, SchedulingActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The business comes from the SchedulingHelper singleton rather than from an argument, so
        // the screen gets whatever that singleton holds at call time; scroll below only decides
        // whether the slide runs.
        intent.putExtra("info", SchedulingHelper.getInstance().getBusiness())
        intent.putExtra("noNewClients", noNewClients)
        navigator.startActivityUnlessSelf(intent)
        if (scroll) {
            navigator.slideInFromLeft()
        }
    }

    fun openValidateEmailForResult(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        // Opens the same screen as openValidateEmailFromLogin; the two differ only in the setter
        // object that fills the intent.
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher4(extras)
        val intent = Intent(activity, ValidateEmailActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    fun openServiceProvider(
        service: ServiceModel,
        provider: ServiceProviderModel,
        providers: ArrayList<ServiceProviderModel>,
        services: ArrayList<ServiceModel>
    ) {
        val intent = Intent(navigator.activity, ServiceProviderActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // openProviderSelection sends the same four model keys, taken from the wait-list state,
        // but never sets "provider_nnc"; this path always sets it to true.
        intent.putExtra("provider_nnc", true)
        intent.putExtra("service", service)
        intent.putExtra("provider", provider)
        intent.putExtra("list", providers)
        intent.putExtra("serviceList", services)
        navigator.startActivityUnlessSelf(intent)
    }

    fun openLoginForResult(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        // openRegisterForResult follows the same pattern: a setter fills the intent, the result
        // returns to the activity's launcher, and slideInFromLeft runs after the launch.
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher13(extras)
        val intent = Intent(activity, LoginActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    fun openRegisterForResult(bundle: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher15(bundle)
        val intent = Intent(activity, RegisterActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    fun openValidateEmailFromLogin(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        val extrasSetter: (Intent) -> Unit = BundleExtrasLauncher23(extras)
        val intent = Intent(activity, ValidateEmailActivity::class.java)
        extrasSetter.invoke(intent)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    fun openWaitList(selections: Map<Int, Int>) {
        val intent = Intent(navigator.activity, WaitListActivity::class.java)
        // Keys become the service IDs and values the provider IDs; both come from the same map, so
        // position i in each array belongs to one entry. For example, {12→7, 15→9} gives
        // SERVICE_IDS [12, 15] and PROVIDER_IDS [7, 9]. Service IDs cannot repeat, provider IDs
        // can, and an empty map sends two empty arrays.
        val services = selections.keys
        val serviceProviders = selections.values.toIntArray()
        intent.putExtra("INTENT_EXTRA_PROVIDER_IDS", serviceProviders)
        intent.putExtra("INTENT_EXTRA_SERVICE_IDS", services.toIntArray())
        navigator.startActivityUnlessSelf(intent)
        // Uses explicit top-in and bottom-out animations instead of the navigator's slides; they
        // are requested after the start so they apply to this transition.
        navigator.activity.overridePendingTransition(R.anim.fragment_slide_in_top, R.anim.fragment_slide_out_bottom)
    }

    /**
     * AddServiceActivity reads the wait-list selection from SchedulingHelper; its result (a
     * chosen service or RESULT_CANCELED) returns to this activity's launcher.
     */
    fun openAddService(extras: Bundle) {
        val activity = navigator.activity
        val resultContract: ActivityResultLauncher<Intent> = activity.resultContract
        val intent = Intent(activity, AddServiceActivity::class.java)
        // Copies the Bundle directly with putExtras rather than through a setter object.
        intent.putExtras(extras)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    /**
     * The card form's result goes to the fragment's own launcher, as in openProfileForResult.
     */
    fun showAddEditCard(fragment: BaseTelemetryFragment, extras: Bundle) {
        val resultContract: ActivityResultLauncher<Intent> = fragment.resultContract
        val intent = Intent(fragment.requireContext(), NormAddEditCardActivity::class.java)
        intent.putExtras(extras)
        resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    /** Leaves this screen for the one before it, as when its selection is no longer available. */
    fun advance() {
        navigator.activity.finish()
        navigator.slideInFromRight()
    }

    /**
     * Opens the date filter of a search; the picked day returns to the fragment's own launcher,
     * as in openProfileForResult.
     */
    fun launchVerticalCalendarForResult(fragment: BaseTelemetryFragment, extras: Bundle) =
        launchForResult(fragment, com.app.schedulicity.ui.activity.scheduling.VerticalCalendarActivity::class.java, extras)

    /** Opens the time-of-day filter of a search; the filter returns to the fragment's launcher. */
    fun launchSearchTimeFilterForResult(fragment: BaseTelemetryFragment, extras: Bundle) =
        launchForResult(fragment, com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity::class.java, extras)

    /** Opens the price and other filters of a search; they return to the fragment's launcher. */
    fun launchSmartSearchFiltersForResult(fragment: BaseTelemetryFragment, extras: Bundle) =
        launchForResult(fragment, com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity::class.java, extras)

    /**
     * The intent is built from the fragment's context, so requireContext throws if the fragment is
     * detached; the result goes to the fragment's launcher, while the slide still runs through the
     * navigator.
     */
    private fun launchForResult(fragment: BaseTelemetryFragment, screen: Class<*>, extras: Bundle) {
        val intent = Intent(fragment.requireContext(), screen)
        intent.putExtras(extras)
        fragment.resultContract.launch(intent, null)
        navigator.slideInFromLeft()
    }

    /**
     * Back to choosing a provider for the wait-list service: the provider screen opens with the
     * join-wait-list state kept in SchedulingHelper. clearTop reuses a provider screen already in
     * the stack; slide plays the forward transition.
     */
    fun openProviderSelection(clearTop: Boolean, slide: Boolean) {
        // The wait-list state is read from the SchedulingHelper singleton when this method runs,
        // so its service, provider and lists must already be set by earlier steps of the wait-list
        // flow.
        val waitList = SchedulingHelper.getInstance().joinWaitlistNavigation
        val intent = Intent(navigator.activity, ServiceProviderActivity::class.java)
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        intent.putExtra("service", waitList.currentService)
        intent.putExtra("provider", waitList.currentProvider)
        intent.putExtra("list", waitList.providerList)
        intent.putExtra("serviceList", waitList.serviceList)
        navigator.startActivityUnlessSelf(intent)
        if (slide) {
            navigator.slideInFromLeft()
        }
    }
}
