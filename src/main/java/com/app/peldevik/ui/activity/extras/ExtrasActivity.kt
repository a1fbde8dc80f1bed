/*
 * Shows a booking step where the user picks packages and promotions on two tabs before moving on.
 * onCreate ties the view model's loading flag, lists, counts and selections to observers, builds a
 * two-page pager whose tab titles come from the adapter, and requests promotions and active
 * packages. It requests packages only when SchedulingHelper holds no deal. navigateNext copies the
 * view model's package and promotion maps into the SchedulingHelper singleton, then opens the
 * payment screen if any package is present and otherwise routes by the "target" intent extra.
 * redirectIfEmpty skips the screen once both lists have loaded empty.
 */
package com.app.schedulicity.ui.activity.extras

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.AddressActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import com.app.peldevik.view_model.ExtrasViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.FormTabsBinding
import extras.handlers.ExtrasActivityBase
import extras.handlers.ExtrasObserver
import app.ui.hilt.PackagesFragment
import app.ui.hilt.PromotionsFragment
import app.intent.ActivityRouter
import app.ui.pager.FragmentTabAdapter
import app.prefs.AppSession
import app.norm.support.BookingNavigator
import app.norm.support.SchedulingHelper
import java.text.MessageFormat
import java.util.LinkedList

class ExtrasActivity : ExtrasActivityBase() {

    private val extrasViewModel: ExtrasViewModel by viewModels()

    lateinit var binding: FormTabsBinding
    /**
     * navigateNext starts the next activity through this object's navigator, so it must be
     * assigned before the user can continue, because reading an unset lateinit throws.
     */
    lateinit var coordinator: ActivityRouter

    /**
     * onCreate assigns this before the TabLayoutMediator attaches, which is why the mediator's
     * title callback can use !! on it.
     */
    var pagerAdapter: FragmentTabAdapter? = null

    override fun getContentBinding(): ViewBinding = binding
    override fun createViewModel(): ViewModel = extrasViewModel
    /**
     * Because this is a getter, the string resource is looked up again on every read.
     */
    override val telemetryPage get() = getString(R.string.telemetry_page_scheduling_extras)

    override fun onCreate(savedInstanceState: Bundle?) {

        // The binding is inflated before super.onCreate, so getContentBinding already returns it
        // if the base class reads it during that call.
        binding = FormTabsBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)

        // Set up view model observers
        extrasViewModel.isLoading.observe(this) { isLoading -> binding.buttonNext.isEnabled = !isLoading }

        // Each LiveData gets its own ExtrasObserver, and the observer is bound to this activity.
        extrasViewModel.packages.observe(this, ExtrasObserver(this, 1))
        extrasViewModel.promotions.observe(this, ExtrasObserver(this, 2))

        extrasViewModel.packageCount.observe(this, ExtrasObserver(this, 3))
        extrasViewModel.promotionCount.observe(this, ExtrasObserver(this, 4))

        extrasViewModel.selectedPackage.observe(this, ExtrasObserver(this, 5))
        extrasViewModel.selectedPromotion.observe(this, ExtrasObserver(this, 6))

        binding.appBarLayout.vBottomShadow.isVisible = false
        binding.appBarLayout.titleTextView.text = getString(R.string.extras)
        binding.appBarLayout.backLayout.setOnClickListener { onBackPressed() }

        // Set up pager adapter
        val adapter = FragmentTabAdapter(this)
        adapter.addFragment(PackagesFragment(), getString(R.string.packages))
        adapter.addFragment(PromotionsFragment(), getString(R.string.promotions))

        // Set pager adapter
        pagerAdapter = adapter

        binding.viewPager.adapter = adapter

        binding.buttonNext.setOnClickListener { navigateNext() }

        binding.tabLayout.addOnTabSelectedListener(object : OnTabSelectedListener() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                if (position == TAB_INDEX_PROMOTIONS) {
                    // If there are no purchasable promotions, revert to the packages tab
                    if (extrasViewModel.promotions.value?.isEmpty() == true) {
                        // Posting defers the switch until after this selection callback returns.
                        // Promotions that have not loaded yet keep the tab.
                        binding.viewPager.post {
                            binding.viewPager.currentItem = TAB_INDEX_PACKAGES
                        }
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
        })

        // Titles are read by position in the order the fragments were added, so position 0 gets
        // the packages title and position 1 the promotions title, matching the TAB_INDEX
        // constants.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val text = pagerAdapter!!.titles[position]
            tab.text = text
        }.attach()


        // Taking this branch sets isFirstLoad to false, so redirectIfEmpty will not skip the
        // screen for a booking without a deal.
        if (SchedulingHelper.getInstance().deal == null) {

            extrasViewModel.isFirstLoad = false

            // This is the args map, which consists of query parameters
            val map = HashMap<String, String>()

            val businessKey = SchedulingHelper.getInstance().businessKey

            // A logged-in user gets a consumer path with the business key inside it, plus optional
            // sort criteria. Anyone else gets the public products path, with the business key sent
            // as a query parameter.
            val localPath = if (AppSession.isLoggedIn) {
                // Sort the packages by the service, class or workshop being booked
                val appointmentType = SchedulingHelper.getInstance().appointmentType

                when {
                    // Appointment codes are compared ignoring case, so "rr" also sorts by the id
                    // of the first booked service. A code that matches none of the three branches
                    // adds no sort criteria.
                    appointmentType.equals("RR", ignoreCase = true) -> {
                        val serviceModel = SchedulingHelper.getInstance().services[0]

                        val service = serviceModel.service
                        val serviceId = service!!.id
                        map["packageSortCriteria.serviceID"] = serviceId.toString()
                    }
                    appointmentType.equals("CRS", ignoreCase = true) -> {
                        val classSessionId = SchedulingHelper.getInstance().classSession.id
                        map["packageSortCriteria.classID"] = classSessionId.toString()
                    }
                    appointmentType.equals("CRW", ignoreCase = true) -> {
                        val workshopId = SchedulingHelper.getInstance().workshopSession.id
                        map["packageSortCriteria.workshopID"] = workshopId.toString()
                    }
                }

                // MessageFormat puts businessKey in place of {0} in the path.
                MessageFormat.format("consumer/package/{0}/purchasable", businessKey)
            } else {
                map["businessKey"] = businessKey
                "public/products"
            }

            extrasViewModel.requestBusinessPackages(localPath, map)
        }


        // This map is separate from the packages query map. Promotions and active packages are
        // requested on every creation, whether or not a deal exists.
        val map = HashMap<String, String>()


        val businessKey = SchedulingHelper.getInstance().businessKey

        map["businessKey"] = businessKey
        extrasViewModel.requestBusinessPromotions(map)

        extrasViewModel.requestActivePackages(businessKey)

    }


    override fun onEvent() {

    }

    private fun redirectIfEmpty() {
        // Example: packages loaded empty and promotions still null returns at the promotions line.
        // Once both are loaded and empty, the screen moves on as if Next had been pressed.
        if (extrasViewModel.isFirstLoad && extrasViewModel.isDisplayed) {

            // Take no action until both the packages and promotions data has loaded
            val packages = extrasViewModel.packages.value ?: return
            val promotions = extrasViewModel.promotions.value ?: return

            if (packages.isEmpty() && promotions.isEmpty()) {
                navigateNext()
            }
        }
    }

    private fun navigateNext() {

        // The values of the id-keyed maps are copied into new LinkedLists before they are handed
        // to the helper.
        val packages = LinkedList(extrasViewModel.packagesById.values)
        SchedulingHelper.getInstance().packages = packages

        val promotions = LinkedList(extrasViewModel.promotionsById.values)
        SchedulingHelper.getInstance().promotions = promotions

        // If the user has selected a package to purchase, navigate to Payment with 'packaged'
        if (packages.isNotEmpty()) {
            // Having a package sets both the packaged and the prepayment-required flags before the
            // payment screen opens.
            SchedulingHelper.getInstance().setPackaged(true)
            SchedulingHelper.getInstance().setPrepaymentRequired(true)
            val paymentIntent = Intent(this, PaymentActivity::class.java)
            coordinator.navigator.activity.startActivity(paymentIntent)
            return
        }

        // Configure behavior for what was passed in as an intent extra
        val callingActivity = intent.getStringExtra("target")
        // With no package, the "target" extra picks the route. "card" opens payment without
        // setting the two flags, "outgoing" opens the address screen, and any other value,
        // including a missing extra, goes to BookingNavigator.
        when (callingActivity) {
            "card" -> {
                val paymentIntent = Intent(this, PaymentActivity::class.java)
                coordinator.navigator.activity.startActivity(paymentIntent)
            }

            "outgoing" -> {
                val addressIntent = Intent(this, AddressActivity::class.java)
                coordinator.navigator.activity.startActivity(addressIntent)
            }

            // Navigate to the next activity
            else -> BookingNavigator.getInstance().navigateToBooking(this)
        }
    }

    override fun onBackPressed() {
        finish()
        // The screen closes with a slide-out-to-the-right transition instead of the default one.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /**
     * This base class leaves reselection as a no-op, so the anonymous listener in onCreate only
     * has to implement selected and unselected.
     */
    abstract class OnTabSelectedListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}
    }

    companion object {

        /**
         * These pager positions follow the order of the addFragment calls in onCreate. The tab
         * listener relies on them to send the user back from an empty promotions tab.
         */
        const val TAB_INDEX_PACKAGES = 0
        const val TAB_INDEX_PROMOTIONS = 1
    }

    /** The screen's view model, for the Java handlers in extras.handlers. */
    fun getViewModel(): ExtrasViewModel = extrasViewModel

    /** The next button's action: continues the booking with the chosen extras. */
    fun onActionButtonClicked() = navigateNext()

    /** Called once a list of extras has loaded; skips the screen when both lists are empty. */
    fun onExtrasListLoaded() = redirectIfEmpty()
}
