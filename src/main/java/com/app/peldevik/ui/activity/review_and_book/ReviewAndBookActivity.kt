/*
 * Drives the screen where a user reviews a pending visit and confirms the booking or joins a wait
 * list, reading its selections from the shared SchedulingHelper singleton. onCreate builds the
 * toolbar, banners and waiver row, hooks handler objects to the view model's LiveData streams,
 * then either posts a stored booking summary straight to the view model or assembles a
 * GroupPreBookingModel and asks the view model for a pre-booking summary on the IO dispatcher. The
 * view model's isFeatureEnabled flag switches titles and labels here and picks the next screen in
 * openNextScreen.
 */
package com.app.schedulicity.ui.activity.review_and_book

import androidx.activity.result.contract.ActivityResultContracts
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import org.joda.time.DateTime
import kotlinx.coroutines.Dispatchers
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.summary.GroupPreBookingModel
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingActivity
import com.app.schedulicity.ui.activity.scheduling.PostSchedulingSaveCardActivity
import com.app.schedulicity.ui.activity.scheduling.PostWaitListActivity
import com.app.peldevik.view_model.ReviewAndBookViewModel
import app.binding.BookingDetailsBinding
import loading.LoadingDialogManager
import app.norm.support.DateFormatter
import app.norm.support.SchedulingHelper
import app.image.ImageUtils
import io.github.inflationx.calligraphy3.CalligraphyUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import app.intent.ActivityRouter
import activity.support.ActivityLiveDataObserver
import resource.Resource
import app.booking.review.ActivityResultHandler
import app.booking.review.BookingSummaryHandler
import app.booking.review.MessageWaitListAction
import app.booking.review.ReviewAndBookBaseActivity
import app.booking.review.ReviewAndBookClickListener
import app.booking.review.SaveBookingHandler
import app.booking.review.UpdateUserAddressFunction
import app.booking.review.ViewWaiverAction
import app.utils.observeLiveData2
import app.utils.setupAlrMessage

class ReviewAndBookActivity : ReviewAndBookBaseActivity() {

    /**
     * The view model is scoped to this activity's ViewModelStore and created on first access of
     * viewModel, so it survives configuration changes and any later access returns the same
     * instance.
     */
    val viewModelLazy = ViewModelLazy(ReviewAndBookViewModel::class, {
        this.viewModelStore
    }, {
        this.defaultViewModelProviderFactory
    })

    val viewModel: ReviewAndBookViewModel
        get() = viewModelLazy.value

    lateinit var binding: BookingDetailsBinding

    lateinit var coordinator: ActivityRouter

    /**
     * The page name is read from resources on every access, so it follows the current locale.
     */
    override val telemetryPage: String get() {
        return resources.getString(R.string.telemetry_page_review_and_book)
    }

    override fun getContentBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(aSavedInstanceState: Bundle?) {
        // Inflated before super.onCreate so that getContentBinding already has a value if the base
        // class reads it during its own onCreate; reading the lateinit property earlier would
        // throw.
        binding = BookingDetailsBinding.bind(layoutInflater.inflate(R.layout.activity_review_and_book, null, false))

        super.onCreate(aSavedInstanceState)

        // Local copy shadows the property so the rest of onCreate reads a plain val instead of the
        // lateinit field.
        val binding = binding

        // The same flag also picks the book button label below and the destination in
        // openNextScreen, so the three stay consistent.
        if (viewModel.isFeatureEnabled()) {
            binding.appBarLayout.titleTextView.text = getString(R.string.review_and_book_waitlist_toolbar_title)
            binding.lJoinWaitlistBanner.clJoinWaitListBannerContainer.visibility = View.VISIBLE
            binding.lJoinWaitlistBanner.warningIcon.text = "\uf071"
        } else {
            binding.appBarLayout.titleTextView.text = getString(R.string.review_and_book_toolbar_title)
            binding.lJoinWaitlistBanner.clJoinWaitListBannerContainer.visibility = View.GONE
        }

        CalligraphyUtils.applyFontToTextView(this, binding.appBarLayout.titleTextView, "fonts/Graphik-Medium.otf")

        binding.appBarLayout.backImageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.back_icon))
        // Back and book buttons share one listener class, told apart by the second argument, 0
        // here and 1 for the book button.
        binding.appBarLayout.backLayout.setOnClickListener(ReviewAndBookClickListener(this, 0))

        // A waiver row is shown only when the appointment type has its matching waiver switched on
        // in the business info, such as type "CRS" with isClassWaiverEnabled; with no type, the
        // row keeps its layout visibility.
        if (null != SchedulingHelper.getInstance().appointmentType) {
            val isClassWaiverRequired = SchedulingHelper.getInstance().appointmentType.equals("CRS", true)
                    && SchedulingHelper.getInstance().getBusinessInfo().isClassWaiverEnabled
            val isWorkshopWaiverRequired = SchedulingHelper.getInstance().appointmentType.equals("CRW", true)
                    && SchedulingHelper.getInstance().getBusinessInfo().isWorkshopWaiverEnabled
            val isServiceWaiverRequired = SchedulingHelper.getInstance().appointmentType.equals("RR", true)
                    && SchedulingHelper.getInstance().getBusinessInfo().isServiceWaiverEnabled
            val viewWaiverAction = ViewWaiverAction(this)
            if (isClassWaiverRequired || isWorkshopWaiverRequired || isServiceWaiverRequired) {
                binding.alrWaivers.setOnClickListener(viewWaiverAction)
                binding.alrWaivers.visibility = View.VISIBLE
                binding.alrWaivers.setIcon("\uf054")
                binding.alrWaivers.actionIconSize = 20f
            }
        }

        binding.alrMessage.setOnClickListener(MessageWaitListAction(this))
        setupAlrMessage()

        binding.clBookingAndPolicies.btnBookVisit.text = if (viewModel.isFeatureEnabled()) {
            getString(R.string.join_waitlist_now)
        } else {
            getString(R.string.review_and_book_book_visit)
        }

        super.mTelemetryHelper.trackAction(this, telemetryPage, resources.getString(R.string.telemetry_action_review_and_book_booking))

        binding.clBookingAndPolicies.btnBookVisit.setOnClickListener(ReviewAndBookClickListener(this, 1))

        // Each result stream gets its own handler, which receives this activity so it can update
        // the screen when the summary, booking or profile result arrives.
        observeLiveData2(viewModel.bookingSummaryResult, BookingSummaryHandler(this))
        observeLiveData2(viewModel.upcomingResult, SaveBookingHandler(this))
        observeLiveData2(viewModel.profileResult, UpdateUserAddressFunction(this))

        viewModel.canBookResult.observe(this, ActivityLiveDataObserver(this))

        LoadingDialogManager.getInstance().attach(this)


        // A summary already held by SchedulingHelper is posted directly as Success, so no request
        // is built; setting value is allowed here because onCreate runs on the main thread.
        SchedulingHelper.getInstance().bookingSummary?.let {
            viewModel.bookingSummaryResult.value = Resource.Success(it)
        } ?: run {
            val bookingRequest = GroupPreBookingModel()
            bookingRequest.businessKey = SchedulingHelper.getInstance().businessName
            when (SchedulingHelper.getInstance().appointmentType) {
                "RR" -> {

                    bookingRequest.bookingType = "Service"
                    bookingRequest.startDate = SchedulingHelper.getInstance().serviceDateTime
                    bookingRequest.setSessionIDs(null)

                    val serviceIDs = ArrayList<Int>()
                    val suggestedServiceIDs = ArrayList<Int>()
                    val providerIDs = ArrayList<Int>()
                    // The three lists stay index-aligned, with a missing service or provider
                    // stored as 0, while suggested IDs collect only suggestive entries; for
                    // example, a suggestive service 5 with provider 9, then service 7 without a
                    // provider, gives serviceIDs [5, 7], providerIDs [9, 0] and suggested [5].
                    for (active in SchedulingHelper.getInstance().services) {
                        if (active.wasSuggestive)
                            suggestedServiceIDs.add(active.service?.id ?: 0)
                        serviceIDs.add(active.service?.id ?: 0)
                        providerIDs.add(active.provider?.id ?: 0)
                    }
                    bookingRequest.setSuggestiveServiceIDs(suggestedServiceIDs)
                    bookingRequest.setServiceIDs(serviceIDs)
                    bookingRequest.setProviderIDs(providerIDs)
                }
                "CRS" -> {
                    bookingRequest.bookingType = "Class"
                    bookingRequest.startDate = SchedulingHelper.getInstance().getClassSession().startDateTime

                    // The end date is the parsed start plus the session duration; a 45-minute
                    // session adds 2,700,000 ms to the start millis before formatting.
                    val startTime = DateTime.parse(bookingRequest.startDate).millis

                    val duration = TimeUnit.MINUTES.toMillis(SchedulingHelper.getInstance().getClassSession().duration.toLong())

                    bookingRequest.endDate = DateFormatter.getFormattedDateTime(Date(DateTime(Date(startTime + duration)).millis))

                    val sessions = ArrayList<Int>()
                    sessions.add(SchedulingHelper.getInstance().getClassSession().id)
                    bookingRequest.setSessionIDs(sessions)

                }
                else -> {
                    bookingRequest.bookingType = "Workshop"
                    bookingRequest.startDate = SchedulingHelper.getInstance().getWorkshopSession().startDate
                    bookingRequest.endDate = SchedulingHelper.getInstance().getWorkshopSession().endDate

                    val sessions = ArrayList<Int>()
                    // Session IDs of 0 are skipped even when selected, so the list can be empty if
                    // nothing valid is selected.
                    for (session in SchedulingHelper.getInstance().getWorkshopSession().sessions) {
                        if (session.selected) {
                            //only add sessions that are selected
                            if (0 != session.id)
                                sessions.add(session.id)
                        }
                    }
                    bookingRequest.setSessionIDs(sessions)

                }
            }
            // When packages or promotions are null, their ID fields on the request are left as the
            // model created them.
            if (null != SchedulingHelper.getInstance().packages) {
                val packageIDs = ArrayList<Int>()
                for (packageModel in SchedulingHelper.getInstance().packages) {
                    packageIDs.add(packageModel.id)
                }
                bookingRequest.packageIDs = packageIDs
            }
            if (null != SchedulingHelper.getInstance().promotions) {
                val promotionIDs = ArrayList<Int>()
                for (promotion in SchedulingHelper.getInstance().promotions) {
                    promotionIDs.add(promotion.id)
                }
                bookingRequest.setPromotedItemIDs(promotionIDs)
            }
            if (null != SchedulingHelper.getInstance().getDeal()) {
                bookingRequest.setDealKey(SchedulingHelper.getInstance().getDeal().dealKey)
                if (SchedulingHelper.getInstance().getDeal().isFeaturedDeal)
                    bookingRequest.setIsFeaturedDeal(true)
            }

            // check to see if this is a FillMyBook booking
            bookingRequest.setIsFillMyBook(null !== SchedulingHelper.getInstance().getFillMyBookPromotion())
            // The promotion ID is attached only when one of the promotion's service offers matches
            // a requested service ID, and the loop stops at the first match.
            if (null !== SchedulingHelper.getInstance().getFillMyBookPromotion())
                for (service in SchedulingHelper.getInstance().getFillMyBookPromotion().mServiceOffers) {
                    if (bookingRequest.serviceIDs.contains(service.service?.id)) {
                        bookingRequest.setIsFillMyBook(true)
                        bookingRequest.setBusinessPromotionID(SchedulingHelper.getInstance().getFillMyBookPromotion().promotionID)
                        break
                    }
                }

            // try to get booking summary
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.getPrebookingSummary(bookingRequest)
            }
        }

        // Registered during onCreate because activity result launchers must be registered before
        // the activity reaches STARTED.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))

    }

    override fun onEvent() {
    }

    /**
     * Wait-list mode always goes to PostWaitListActivity; otherwise a complete business profile
     * with no stored card number leads to the save-card screen, and every other case leads to
     * PostSchedulingActivity.
     */
    fun openNextScreen() {
        var activityIntent: Intent? = null
        if (viewModel.isFeatureEnabled()) {
            activityIntent = Intent(this, PostWaitListActivity::class.java)
        } else {
            val cardNumber = SchedulingHelper.getInstance().cardNumber
            if (SchedulingHelper.getInstance().isBusinessDetailComplete && TextUtils.isEmpty(cardNumber)) {
                activityIntent = Intent(this, PostSchedulingSaveCardActivity::class.java)
            } else {
                activityIntent = Intent(this, PostSchedulingActivity::class.java)
            }
        }

        // The selected date is passed as an empty string when the view model has none, so the
        // extra is always present.
        activityIntent!!.putExtra("detailApt", viewModel.selectedDate ?: "")
        coordinator.openIntent(activityIntent)
    }

    /**
     * When no booking item has type "RR", the description is replaced with the enrollment text; a
     * null summary or item list counts as having none. The auto-billing section is made visible in
     * every case.
     */
    fun updateAutoBillingText() {
        val isAutoBillingText = viewModel.bookingSummary?.bookingItems?.filter { bookingItemBase ->
            bookingItemBase.bookingItemType == "RR"
        }?.isNotEmpty() ?: false

        if (!isAutoBillingText) {
            binding.lAutoBilling.tvAutoBillingDescription.text = getString(R.string.your_enrollment)
        }
        binding.lAutoBilling.root.visibility = View.VISIBLE
    }
}
