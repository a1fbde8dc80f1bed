package com.app.schedulicity.ui.activity.scheduling.payment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import activities.BaseActivity
import app.account.DispatchRunnable
import app.api.ApiClient
import app.injection2.AppActivityComponent
import app.intent.ActivityRouter
import app.norm.callbacks.DrawableLoader
import app.norm.support.BillingKeyLoader
import app.norm.support.SchedulingHelper
import app.resources.ViewIds
import app.scheduling.ResponseCallback
import com.app.peldevik.model.scheduling.summary.ClientProfileModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.AddressActivity
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.fragments.scheduling.ClearentPaymentFormFragment
import com.google.gson.Gson
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import helpers.CardExpiry
import loading.LoadingDialogManager
import org.json.JSONObject
import java.util.Calendar

/**
 * Card entry for a booking. The client's profile for the business (GET consumer/profile) decides
 * between the card on file and the card form (ClearentPaymentFormFragment, which tokenizes the card
 * through consumer/billing/cctoken); then the booking goes on to the billing address
 * (AddressActivity).
 *
 * Extras: isEditing and isAddingCard (Review & Book: result 102 with the new card), and
 * INTENT_EXTRA_NAVIGATION_FROM_WAIT_LIST_FORM (the wait-list form: result 5 with the processor).
 */
class PaymentActivity : BaseActivity(), GeneratedComponentManager<Any> {

    lateinit var coordinator: ActivityRouter
    lateinit var submitButton: CustomButton
    lateinit var mExistingCardLayout: View
    lateinit var mNewCardLayout: View
    lateinit var mExistingTextView: TextView
    lateinit var expirationText: EditText

    @JvmField
    var jsonParams: JSONObject? = null

    @JvmField
    var paymentProcessor: String? = null

    @JvmField
    var fourDigits: String? = null

    @JvmField
    var expirationDate: CardExpiry? = null

    var isEditing = false
    var isAddingCard = false
    var isCalledFromWaitList = false

    @Volatile
    private var componentManager: ActivityComponentManager? = null
    private val componentLock = Any()
    private var injected = false
    private var cardOnFileShown = false

    override val telemetryPage: String get() = getString(R.string.telemetry_page_scheduling_payment)

    init {
        addOnContextAvailableListener {
            if (!injected) {
                injected = true
                (generatedComponent() as AppActivityComponent).injectPaymentActivity(this)
            }
        }
    }

    override fun generatedComponent(): Any {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) componentManager = ActivityComponentManager(this)
            }
        }
        return componentManager!!.generatedComponent()
    }

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        mExistingCardLayout = findViewById(ViewIds.existCardLayout)
        mNewCardLayout = findViewById(ViewIds.newCardLayout)
        mExistingTextView = findViewById(R.id.existingTextView)
        submitButton = findViewById(R.id.button_submit)

        isEditing = intent.getBooleanExtra("isEditing", false)
        isAddingCard = intent.getBooleanExtra("isAddingCard", false)
        isCalledFromWaitList = DrawableLoader.isFromWaitList(this)
        paymentProcessor = SchedulingHelper.getInstance().businessDetail?.paymentProcessorNameKey ?: "NK_CLEARENT"

        findViewById<TextView>(R.id.titleTextView).text = getString(R.string.payment_title)
        findViewById<View>(R.id.backImageView).setOnClickListener { onBackPressed() }
        findViewById<View>(ViewIds.changeCardButton).setOnClickListener {
            cardOnFileShown = false
            mExistingCardLayout.visibility = View.GONE
            showClearentForm()
        }
        submitButton.setEnable(false)
        submitButton.setOnClickListener { submit() }
        updatePolicyText()
        DrawableLoader.showWaitListInfo(this)

        // The business's public key for the card gateway, then the client's profile for it.
        LoadingDialogManager.getInstance().show(this)
        BillingKeyLoader.fetchPublicKey { }
        val params = HashMap<String, String>()
        params["businessKey"] = SchedulingHelper.getInstance().businessName ?: ""
        ApiClient.getInstance().get("consumer/profile", params, ResponseCallback(this, false))
    }

    /** A feature-flag change needs nothing here. */
    override fun onEvent() {}

    /** Shows the card form: the Clearent fragment in the new-card area. */
    fun showClearentForm() {
        mNewCardLayout.visibility = View.VISIBLE
        if (supportFragmentManager.findFragmentById(ViewIds.newCardLayout) == null) {
            supportFragmentManager.beginTransaction()
                .replace(ViewIds.newCardLayout, ClearentPaymentFormFragment())
                .commitNow()
        }
    }

    /** A card on file can be used unless a new card is asked for (editing, adding, wait list). */
    fun needsPaymentFormSetup(): Boolean {
        if (cardOnFileShown || isEditing || isAddingCard) return false
        val card = profile()?.defaultCard ?: return false
        return card.isCreditCardActive
    }

    /** Shows the client's card on file in place of the card form. */
    fun setupPaymentForm() {
        val profile = profile() ?: return
        cardOnFileShown = true
        DrawableLoader.showCardOnFileState(this, profile)
        if (mNewCardLayout.visibility == View.VISIBLE && mExistingCardLayout.visibility != View.VISIBLE) {
            cardOnFileShown = false
        }
    }

    private fun profile(): ClientProfileModel? =
        jsonParams?.let { Gson().fromJson(it.toString(), ClientProfileModel::class.java) }

    /** What the card is for: held, a deposit, or paid in advance. */
    fun updatePolicyText() {
        val helper = SchedulingHelper.getInstance()
        val paymentType = if (helper.isWaitlist) "HOLD" else helper.paymentType
        findViewById<TextView>(R.id.infoTextView).text = getString(when (paymentType) {
            "DEPOSIT" -> R.string.payment_info_deposit
            "PREPAY" -> R.string.payment_info_prepay
            else -> R.string.payment_info_hold
        })
        val detail = helper.businessDetail
        val policy = when (helper.appointmentType?.uppercase()) {
            "CRS" -> detail?.classCancellationPolicy
            "CRW" -> detail?.workshopCancellationPolicy
            else -> detail?.appointmentCancellationPolicy
        }
        findViewById<TextView>(R.id.policyTextView).text = policy ?: ""
    }

    /** An expiry given as MM/YY is accepted when it is this month or later. */
    fun validateExpiration(expiration: String): Boolean {
        val parts = expiration.split("/")
        val month = parts.getOrNull(0)?.toIntOrNull()
        val year = parts.getOrNull(1)?.toIntOrNull()
        val now = Calendar.getInstance()
        val valid = month != null && year != null && month in 1..12 &&
            (2000 + year) * 12 + month >= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1
        if (!valid) showMessage(getString(R.string.date_invalid), MessageType.WARNING)
        return valid
    }

    /** With the card on file the booking goes on; with the form the card is tokenized first. */
    private fun submit() {
        if (mExistingCardLayout.visibility == View.VISIBLE) {
            if (isCalledFromWaitList) {
                setResult(5, Intent().putExtra("INTENT_EXTRA_PAYMENT_PROCESSOR", paymentProcessor))
                finish()
            } else {
                coordinator.navigator.activity.startActivity(Intent(this, AddressActivity::class.java))
                coordinator.navigator.slideInFromLeft()
            }
            return
        }
        val form = supportFragmentManager.findFragmentById(ViewIds.newCardLayout) as? ClearentPaymentFormFragment ?: return
        // The form's check (every field filled, a card number that passes the checksum) sets the
        // button's enable flag; a card that fails it is not sent.
        if (!submitButton.enable) {
            showMessage(getString(R.string.number_invalid), MessageType.WARNING)
            return
        }
        LoadingDialogManager.getInstance().show(this)
        DispatchRunnable(form).run()
    }

    companion object {
        /** The result of the expiry picker's dialog and of a card entered for Review & Book. */
        const val RESULT_CODE_PAYMENT = 102
    }
}
