package com.app.schedulicity.ui.activity.waitlist

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.binding.AppBarBinding
import app.binding.ServiceRequestFormBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.intent.ActivityRouter
import app.norm.support.SchedulingHelper
import app.smartsearch.WaitListPhoneFocusChangeListener
import app.ui.callbacks.WaitListActivityBase
import app.ui.callbacks.WaitListActivityClickListener
import app.ui.callbacks.WaitListActivityObserver
import app.ui.callbacks.WaitListConsumerProfileRef
import app.ui.callbacks.WaitListPhoneInputReveal
import app.ui.callbacks.WaitListRequestCreateRef
import app.ui.callbacks.WaitListResultHandler
import app.ui.lists.ServiceListAdapter
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.CreateWaitListRequestTask
import app.viewmodel.coroutines.FetchServiceDataTask
import app.viewmodel.coroutines.getConsumerProfile
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.account.ProcessorTokenModel
import com.app.peldevik.model.scheduling.DayAvailability
import com.app.peldevik.model.scheduling.summary.DefaultCardModel
import com.app.peldevik.model.waitlist.ClientTimeAvailabilityModel
import com.app.peldevik.model.waitlist.DaysOfWeekWaitListModel
import com.app.peldevik.model.waitlist.ServiceProviderWaitListModel
import com.app.peldevik.model.waitlist.ServiceWaitListModel
import com.app.peldevik.model.waitlist.WaitListClientModel
import com.app.peldevik.view_model.WaitListServiceViewModel
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.Day
import com.app.schedulicity.model.waitlist.WaitListRequestModel
import com.app.schedulicity.ui.components.CustomButton
import io.github.inflationx.calligraphy3.CalligraphyUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The service wait-list form: the services chosen, the days and times the client is available, a
 * message, the phone and service address, the business waiver and the card. Submitting posts
 * consumer/booking/servicewaitlist and returns to the main screen's wait-list requests.
 */
class WaitListActivity : WaitListActivityBase() {

    lateinit var binding: ServiceRequestFormBinding
    lateinit var viewModel: WaitListServiceViewModel
    lateinit var coordinator: ActivityRouter
    lateinit var serviceAdapter: ServiceListAdapter

    @JvmField
    val dateFormat = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())

    override val telemetryPage: String get() = getString(R.string.telemetry_page_wait_list)

    override fun getContentBinding(): ViewBinding = binding

    override fun createViewModel() = viewModel

    override val submitButton: CustomButton? get() = binding.buttonJoinWaitlist

    override fun onCreate(savedInstanceState: Bundle?) {
        // Inflated before super.onCreate, which sets it as the content; the view model (Hilt's factory
        // reads the saved state) only after it.
        binding = inflateBinding()
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(WaitListServiceViewModel::class.java)
        val resultHandler = WaitListResultHandler(this)
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultHandler(it) }

        binding.appBarLayout.titleTextView.text = getString(R.string.join_waitlist)
        CalligraphyUtils.applyFontToTextView(this, binding.appBarLayout.titleTextView, "fonts/Graphik-Medium.otf")
        binding.appBarLayout.backImageView.setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry))
        binding.appBarLayout.backImageView.setOnClickListener(WaitListActivityClickListener(this, 0))

        serviceAdapter = ServiceListAdapter()
        binding.serviceList.layoutManager = LinearLayoutManager(this)
        binding.serviceList.adapter = serviceAdapter

        WaitListActivityClickListener(this, 1).let {
            binding.buttonChooseTimes.setOnClickListener(it)
            binding.timeAvailability.setOnClickListener(it)
        }
        WaitListActivityClickListener(this, 2).let {
            binding.buttonChooseDays.setOnClickListener(it)
            binding.dayAvailability.setOnClickListener(it)
        }
        WaitListActivityClickListener(this, 3).let {
            binding.buttonAddMessage.setOnClickListener(it)
            binding.message.setOnClickListener(it)
        }
        WaitListActivityClickListener(this, 4).let {
            binding.buttonAddServiceAddress.setOnClickListener(it)
            binding.serviceAddress.setOnClickListener(it)
        }
        WaitListActivityClickListener(this, 5).let {
            binding.buttonAcknowledgeServiceWaiver.setOnClickListener(it)
            binding.businessWaiver.setOnClickListener(it)
        }
        WaitListActivityClickListener(this, 6).let {
            binding.buttonAddCard.setOnClickListener(it)
            binding.creditCard.setOnClickListener(it)
        }
        val revealPhone = WaitListPhoneInputReveal(this)
        binding.buttonAddPhone.setOnClickListener { revealPhone() }
        binding.phoneNumberField.editText.onFocusChangeListener = WaitListPhoneFocusChangeListener(this)

        viewModel.servicesLiveData.observe(this, WaitListActivityObserver(this, 0))
        viewModel.timeLabel.observe(this, WaitListActivityObserver(this, 1))
        viewModel.dayAvailabilityLiveData.observe(this, WaitListActivityObserver(this, 2))
        viewModel.notesLiveData.observe(this, WaitListActivityObserver(this, 3))
        viewModel.contactLiveData.observe(this, WaitListActivityObserver(this, 4))
        viewModel.submittingLiveData.observe(this, WaitListActivityObserver(this, 5))
        viewModel.cardLiveData.observe(this, WaitListActivityObserver(this, 6))
        viewModel.clientProfileResult.observe(this, ResultObserver(this, WaitListConsumerProfileRef(this)))
        viewModel.submitResult.observe(this, ResultObserver(this, WaitListRequestCreateRef(this)))

        formHelper.attachListeners()

        // The profile decides which sections the form needs (waiver, card, address, phone).
        LoadingDialogManager.getInstance().show(this)
        val businessKey = SchedulingHelper.getInstance().getBusinessKey() ?: ""
        lifecycleScope.launch(Dispatchers.IO) { viewModel.getConsumerProfile(businessKey) }
        // The services asked for, with their providers, from the business's services that the business page cached.
        val services = intent.getIntArrayExtra("INTENT_EXTRA_SERVICE_IDS") ?: IntArray(0)
        val providers = intent.getIntArrayExtra("INTENT_EXTRA_PROVIDER_IDS") ?: IntArray(0)
        lifecycleScope.launch(Dispatchers.IO) { FetchServiceDataTask(viewModel, services, providers)() }
    }

    private fun inflateBinding(): ServiceRequestFormBinding {
        val root = layoutInflater.inflate(R.layout.activity_service_request_form, null) as ConstraintLayout
        fun <T : View> view(id: Int): T = root.findViewById(id)
        return ServiceRequestFormBinding(root, AppBarBinding.bind(view(R.id.appBarLayout)),
            view(R.id.availability_label), view(R.id.business_waiver), view(R.id.business_waiver_validation),
            view(R.id.button_acknowledge_service_waiver), view(R.id.button_add_card), view(R.id.button_add_message),
            view(R.id.button_add_phone), view(R.id.button_add_service_address), view(R.id.button_choose_days),
            view(R.id.button_choose_times), view(R.id.button_join_waitlist), view(R.id.card_on_file_label),
            view(R.id.contact_details_label), view(R.id.credit_card), view(R.id.credit_card_divider),
            view(R.id.credit_card_validation), view(R.id.day_availability), view(R.id.day_availability_validation),
            view(R.id.form_submit_frame), view(R.id.message), view(R.id.message_label), view(R.id.phone_number_field),
            view(R.id.scrollView), view(R.id.service_address), view(R.id.service_address_validation),
            view(R.id.service_label), view(R.id.service_list), view(R.id.service_waiver_divider),
            view(R.id.service_waiver_label), view(R.id.time_availability), view(R.id.time_availability_validation))
    }

    /** Shows the card on file (or the card just entered) in place of the add-card button. */
    fun showCreditCard(card: DefaultCardModel) {
        binding.buttonAddCard.visibility = View.GONE
        binding.creditCard.visibility = View.VISIBLE
        binding.creditCard.text = getString(R.string.card_ending_in, card.lastFourDigits)
        binding.creditCardValidation.data = card.lastFourDigits ?: ""
    }

    /** A feature-flag change needs nothing here. */
    override fun onEvent() {}

    override fun setButtonEnabled(enabled: Boolean) {
        binding.buttonJoinWaitlist.setEnable(enabled)
    }

    /** The form is valid: posts the wait-list request built from the form's state. */
    override fun onSubmit(valid: Boolean) {
        if (!valid) return
        LoadingDialogManager.getInstance().show(this)
        val request = buildRequest()
        lifecycleScope.launch(Dispatchers.IO) { CreateWaitListRequestTask(viewModel, request)() }
    }

    private fun buildRequest(): WaitListRequestModel {
        val helper = SchedulingHelper.getInstance()
        val contact = viewModel.contactInfo
        val client = WaitListClientModel(
            name = contact?.fullName,
            // The phone field stores a valid number in selectedDate when it loses focus.
            phone = viewModel.selectedDate ?: binding.phoneNumberField.editText.text?.toString(),
            address1 = contact?.address1,
            address2 = contact?.address2,
            city = contact?.city,
            stateProvinceAbbreviation = helper.getStateProvinceAbbreviation(),
            postalCode = contact?.postalCode
        )
        // The services and providers the form was opened with, paired by index.
        val services = intent.getIntArrayExtra("INTENT_EXTRA_SERVICE_IDS") ?: IntArray(0)
        val providers = intent.getIntArrayExtra("INTENT_EXTRA_PROVIDER_IDS") ?: IntArray(0)
        val pairs = services.indices.map { ServiceProviderWaitListModel(services[it], providers.getOrElse(it) { 0 }) }

        // The days the client is free, and the first and last date the request covers.
        val apiFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US)
        val start = Calendar.getInstance()
        val end = Calendar.getInstance()
        val days: Set<Day> = when (val availability = viewModel.dayAvailability) {
            is DayAvailability.SpecificDay -> {
                start.time = availability.date
                end.time = availability.date
                setOf(Day.values()[Calendar.getInstance().apply { time = availability.date }.get(Calendar.DAY_OF_WEEK) - 1])
            }
            is DayAvailability.MultipleDays -> {
                end.add(Calendar.DAY_OF_YEAR,
                    if (availability.range == DayAvailability.MultipleDays.Range.NEXT_7_DAYS) 7 else 30)
                availability.availableDays
            }
            else -> Day.values().toSet()
        }
        val daysOfWeek = DaysOfWeekWaitListModel(Day.MONDAY in days, Day.TUESDAY in days, Day.WEDNESDAY in days,
            Day.THURSDAY in days, Day.FRIDAY in days, Day.SATURDAY in days, Day.SUNDAY in days)

        val time = viewModel.timeAvailability
        val ranges = listOf(time.range8Through11Active to (8 to 11), time.range11Through14Active to (11 to 14),
            time.range14Through17Active to (14 to 17), time.range17Through21Active to (17 to 21))
        // Each range as a start and end time of day, read back by its start hour.
        val times = ranges.filter { it.first }.map { (_, hours) ->
            ClientTimeAvailabilityModel(apiFormat.format(hourOf(hours.first)), apiFormat.format(hourOf(hours.second)))
        }

        val serviceWaitList = ServiceWaitListModel(client, pairs, daysOfWeek, times,
            apiFormat.format(start.time), apiFormat.format(end.time), viewModel.notes)
        val token = helper.getCardToken()
        val card = if (token.isNullOrEmpty()) null
            // The card entered on PaymentActivity: its token, and the processor it returned (NK_CLEARENT ...).
            else ClientCreditCardModel(ProcessorTokenModel(viewModel.selectedTime?.removePrefix("NK_")?.lowercase(),
                viewModel.selectedTime, token, false), null, helper.getPostalCode())
        return WaitListRequestModel(helper.getBusinessKey() ?: "", serviceWaitList, card,
            serviceWaiverAcknowledged = viewModel.isSubmitting)
    }

    private fun hourOf(hour: Int): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0)
    }.time

    companion object
}
