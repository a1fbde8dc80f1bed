/*
 * Runs the guest checkout confirmation screen, where the client picks a gratuity, checks or
 * changes the card and confirms payment. onCreate connects the views to callback objects, observes
 * the view model's checkout, invoice and total LiveData, and reads the business from the intent.
 * When a transaction request id is present, onCreate also opens a SignalR hub connection and
 * starts a confirm coroutine. bindCheckout fills the screen from a NormCheckoutModel and stores
 * its amounts and client data in the view model. The gratuity methods and submitCheckout then read
 * and write that same view model state.
 */
package com.app.schedulicity.ui.activity.norm

import androidx.activity.result.contract.ActivityResultContracts
import accountui.ItemClickHandler
import activities.BaseActivity
import activity.support.ActivityLiveDataObserver
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.image.ImageUtils
import app.intent.ActivityRouter
import app.intent.BundleExtrasLauncher30
import app.norm.callbacks.ActivityResultHandler
import app.norm.callbacks.OnCheckoutReference
import app.norm.callbacks.ConfirmPaymentClickListener
import app.norm.callbacks.ConfirmPaymentHiltActivity
import app.norm.callbacks.CustomGratuityCallback
import app.norm.callbacks.GratuityValueReference
import app.norm.callbacks.GratuityButtonSelectedReference
import app.norm.callbacks.GratuityExceededAction
import app.norm.callbacks.OnCheckoutSubmitReference
import app.norm.callbacks.ResumePaymentAction
import app.norm.support.CardInfo
import app.norm.support.NormStartAction
import app.resources.ViewIds
import app.signalr.NormSignalRHelper
import app.account.DispatchRunnable
import app.utils.observeLiveData2
import app.viewmodel.coroutines.ConfirmNormCheckoutCoroutine
import app.viewmodel.coroutines.SubmitNormCheckoutCoroutine
import com.app.schedulicity.R
import com.app.peldevik.model.norm.NormCheckoutModel
import com.app.peldevik.model.norm.NormCreditCardTokenModel
import com.app.peldevik.model.norm.NormSubmitCheckoutModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.components.GratuityButton
import com.app.schedulicity.ui.components.inputs.CustomGratuity
import com.app.schedulicity.ui.components.list_rows.icon.ListRowIconPayment
import com.app.peldevik.view_model.ConfirmNormPaymentViewModel
import com.microsoft.signalr.HubConnectionBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.core.content.ContextCompat
import java.math.BigDecimal
import java.util.Locale
import javax.inject.Inject

/**
 * The screen state lives in the view model, so the methods below must run after onCreate has
 * assigned gratuityButtons and registered the result launcher.
 */
class NormConfirmPaymentActivity : ConfirmPaymentHiltActivity() {

    /**
     * Shared store for amounts, tip, client fields and flags; bindCheckout writes most of it and
     * openEditCard and submitCheckout read it back.
     */
    val viewModel: ConfirmNormPaymentViewModel by viewModels()
    /**
     * Assigned in onCreate, so calling clearGratuitySelection before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gratuityButtons: List<GratuityButton>
    /**
     * Set to true by hideGratuityOptions; this class never sets it back to false.
     */
    var gratuityHidden = false
    /**
     * Used only by openEditCard, which launches the card editor through the result launcher of the
     * activity held by this router's navigator.
     */
    @Inject
    lateinit var coordinator: ActivityRouter
    /**
     * Checked and cleared by openEditCard; when true, a NORM_RESTART hub method and state report
     * follow the editor launch.
     */
    var pendingRestart = false

    /**
     * A getter, so the string resource is resolved on every access.
     */
    override val telemetryPage: String get() = getString(R.string.telemetry_page_confirm_norm_payment)


    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_confirm_norm_payment)

        findViewById<ImageView>(ViewIds.backImageView).setImageDrawable(getDrawable(R.drawable.ic_cancel_cross_huckleberry))
        // The back control and the confirm button both use ConfirmPaymentClickListener and differ
        // only in the integer they pass.
        findViewById<RelativeLayout>(ViewIds.backLayout).setOnClickListener(ConfirmPaymentClickListener(this, 1))

        // clearGratuitySelection compares against these exact instances, so every gratuity button
        // that can be checked must be in this list.
        gratuityButtons = listOf(
            findViewById(ViewIds.button_eighteen_percent),
            findViewById(ViewIds.button_twenty_percent),
            findViewById(ViewIds.button_twenty_five_percent),
            findViewById(ViewIds.btn_no_gratuity)
        )

        gratuityButtons.forEach {
            it.setButtonClickListener(GratuityButtonSelectedReference(this))
        }

        // The custom amount input reports text changes, selection and an over-limit amount through
        // three separate callback objects.
        findViewById<CustomGratuity>(ViewIds.edit_text_custom_gratuity).apply {
            onTextWatcherCallback = GratuityValueReference(this@NormConfirmPaymentActivity)
            selectedListener = CustomGratuityCallback(this@NormConfirmPaymentActivity)
            onMaxAmountReachedCallback = GratuityExceededAction(this@NormConfirmPaymentActivity)
        }

        findViewById<CustomButton>(ViewIds.btn_confirm_payment).setOnClickListener(ConfirmPaymentClickListener(this, 0))

        // These observers are registered before any coroutine below is launched, so results posted
        // from the IO dispatcher are not missed.
        observeLiveData2(viewModel.checkoutResult, OnCheckoutReference(this))
        observeLiveData2(viewModel.invoiceResult, OnCheckoutSubmitReference(this))

        viewModel.totalAmount.observe(this@NormConfirmPaymentActivity, ActivityLiveDataObserver(this))

        // The cast throws ClassCastException if the "info" extra is Serializable but not a
        // BusinessModel; a missing extra leaves business unchanged.
        intent.getSerializableExtra("info")?.let {
            viewModel.business = it as BusinessModel
        }

        findViewById<TextView>(ViewIds.titleTextView).text =
            resources.getString(R.string.guest_checkout)
        findViewById<TextView>(ViewIds.subtitleTextView).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.subtitleTextView).text =
            resources.getString(R.string.pay_to_business_name, viewModel.business?.name)

        Analytics.getInstance().attach(this)

        // Hub setup happens only when the caller supplied a transaction request id; otherwise no
        // connection is made.
        val guid =
            intent.getStringExtra("normTransactionRequestId")

        if (guid != null) {
            normUIHelper.signalRHelper.also {
                it.context =
                    this
                it.guid = guid
                // Stops any existing connection before a new one is built for this guid.
                it.stopConnection()
                if ("Consumer_release" == "Consumer_release") {
                    // A "hub.base.url" system property takes precedence over the built-in fallback
                    // address.
                    it.baseUrl = System.getProperty("hub.base.url") ?: "https://ws.appservice.example/api"
                }
                // The handshake must answer within 10000 ms, which is 10 seconds.
                it.connection = HubConnectionBuilder
                    .create(it.baseUrl).withHandshakeResponseTimeout(10000).build()
                it.startConnection(
                    NormStartAction(
                        ResumePaymentAction(this),
                        normUIHelper,
                        this,
                        viewModel.business?.name.orEmpty()
                    )
                )
            }
        }

        val isConfirmed =
            intent.getStringExtra("normTransactionRequestId")

        // Reads the same extra again; the confirm coroutine runs on the IO dispatcher inside the
        // view model's scope, so it is cancelled when the view model is cleared.
        if (isConfirmed != null) {
            Analytics.getInstance().attach(this)
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = ConfirmNormCheckoutCoroutine(viewModel, isConfirmed)
            )
        }

        // The Activity Result API requires launchers to be registered before the activity reaches
        // STARTED, which is why this happens in onCreate.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this))
    }

    /**
     * With null, the tip and total are reset to the subtotal and every box is unchecked. With a
     * button, only the other boxes are unchecked and the amounts are left to the caller.
     */
    fun clearGratuitySelection(button: GratuityButton?) {
        // A null button means no gratuity is selected
        if (button == null) {
            viewModel.tip = BigDecimal.ZERO
            viewModel.setTotalAmount(viewModel.subtotal)
        }
        // Uncheck every gratuity option other than the selected one
        gratuityButtons.forEach { otherGratuityButton ->
            if (otherGratuityButton != button) {
                otherGratuityButton.findViewById<AppCompatCheckBox>(ViewIds.check_box_gratuity_percentage).isChecked = false
            }
        }
    }


    /**
     * Shows an overlay view, greys the gratuity and authorization labels, and disables all five
     * gratuity inputs; the confirm button is not changed here.
     */
    fun setPaymentBlocked(isBlocking: Boolean) {
        findViewById<View>(ViewIds.view_blocking).visibility =
            if (isBlocking) View.VISIBLE else View.GONE

        findViewById<AppCompatTextView>(ViewIds.lbl_add_gratuity).setTextColor(
            ContextCompat.getColor(this, if (isBlocking) R.color.slate_300 else R.color.slate_500)
        )
        findViewById<AppCompatTextView>(ViewIds.lbl_gratuity_based_on_service).setTextColor(
            ContextCompat.getColor(this, if (isBlocking) R.color.slate_300 else R.color.slate_500)

        )

        findViewById<AppCompatTextView>(ViewIds.tv_authorization).setTextColor(
            ContextCompat.getColor(this, if (isBlocking) R.color.slate_300 else R.color.slate_400)
        )

        findViewById<GratuityButton>(ViewIds.button_eighteen_percent).enable = !isBlocking
        findViewById<GratuityButton>(ViewIds.button_twenty_percent).enable = !isBlocking
        findViewById<GratuityButton>(ViewIds.button_twenty_five_percent).enable = !isBlocking
        findViewById<CustomGratuity>(ViewIds.edit_text_custom_gratuity).enable = !isBlocking
        findViewById<GratuityButton>(ViewIds.btn_no_gratuity).enable = !isBlocking
    }

    /**
     * Swaps the row's image for a text glyph drawn with a brand font and adds a trailing glyph.
     * The card type is then matched against short codes, ignoring case, or against exact CardInfo
     * enum names. For example, "mc" and "MASTERCARD" both select the same glyph, and any unknown
     * type gets the generic card glyph.
     */
    fun setCardIcon(cardType: String) {
        findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).imageIcon?.visibility = View.GONE

        findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.apply {
            setTypeface("fonts/fa-brands-regular.otf")
            setTextColor(ContextCompat.getColor(this@NormConfirmPaymentActivity, R.color.slate_400))
            visibility = View.VISIBLE
        }
        findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).icon2View?.apply {
            text = "\uf105"
            setTextColor(ContextCompat.getColor(this@NormConfirmPaymentActivity, R.color.huckleberry_500))
            visibility = View.VISIBLE
        }

        // "Visa", "JCB" and "AmEx" match only their short codes; every other brand also accepts
        // the enum name, which is compared case-sensitively.
        if (cardType.equals("Visa", ignoreCase = true)) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text = "\uf1f0"
        } else if (cardType.equals("MC", ignoreCase = true) || cardType == CardInfo.CardBrand.MASTERCARD.name) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf1f1"
        } else if (cardType.equals("DC", ignoreCase = true) || cardType == CardInfo.CardBrand.DINERS_CLUB.name) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf24c"
        } else if (cardType.equals("JCB", ignoreCase = true)) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf24b"
        } else if (cardType.equals("DS", ignoreCase = true) || cardType == CardInfo.CardBrand.DISCOVER.name) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf1f2"
        } else if (cardType.equals("AmEx", ignoreCase = true)) {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf1f3"
        } else {
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.text =
                "\uf09d"
        }
    }

    /**
     * Always hides the percentage buttons and the "based on" label. isCustom = true keeps the
     * add-gratuity label, the no-gratuity button and the custom input visible, while false hides
     * those too.
     */
    fun hideGratuityOptions(isCustom: Boolean) {
        if (!isCustom) {
            findViewById<AppCompatTextView>(ViewIds.lbl_add_gratuity).visibility = View.GONE
            findViewById<GratuityButton>(ViewIds.btn_no_gratuity).visibility = View.GONE
            findViewById<CustomGratuity>(ViewIds.edit_text_custom_gratuity).visibility = View.GONE
        }
        findViewById<AppCompatTextView>(ViewIds.lbl_gratuity_based_on_service).visibility =
            View.GONE
        findViewById<GratuityButton>(ViewIds.button_eighteen_percent).visibility = View.GONE
        findViewById<GratuityButton>(ViewIds.button_twenty_percent).visibility = View.GONE
        findViewById<GratuityButton>(ViewIds.button_twenty_five_percent).visibility = View.GONE

        gratuityHidden = true
    }

    /**
     * Analytics are flushed only when a subtotal is set and the hub connection is up, so
     * bindCheckout calls this after storing the subtotal.
     */
    fun notifyCheckoutReady() {
        if (viewModel.subtotal != BigDecimal.ZERO && normUIHelper.signalRHelper.isConnected)
            Analytics.getInstance().flush()
    }

    /**
     * A null checkout shows an error and blocks payment. Otherwise the model's client, totals,
     * card and gratuity settings are copied into the view model and views.
     */
    fun bindCheckout(checkout: NormCheckoutModel?) {
        checkout?.let {
            // Builds the display name stored in viewModel.phone. For example, "Ann" and "Lee" give
            // "Ann Lee", "Ann" and null give "Ann", and null and null give "".
            it.clientModel?.apply {
                viewModel.phone =
                    if (firstName.isNullOrEmpty()) {
                        lastName.orEmpty()
                    } else if (lastName.isNullOrEmpty()) {
                        // Only the first name when the last name is null or empty
                        firstName.orEmpty()
                    } else "$firstName $lastName"
                findViewById<TextView>(ViewIds.titleTextView).text = viewModel.phone
                // notes and referenceNumber are sent to the card editor as normEmail and
                // clientPhone.
                email?.let { mail -> viewModel.notes = mail }
                phone?.let { mPhone -> viewModel.referenceNumber = mPhone }
            }

            // subtotal comes from todaysTotal and tax from reservationTotal; the percentage
            // gratuities below are computed from tax, not from subtotal.
            viewModel.subtotal = it.todaysTotal
            viewModel.tax = it.reservationTotal
            viewModel.paymentToken = it.reservationType

            // Locale.US keeps a dot as the decimal separator, and %.2f rounds half up, so 12.345
            // is shown as "$12.35".
            findViewById<TextView>(ViewIds.tv_total_charge).text = String.format(
                Locale.US,
                "\$%.2f",
                it.todaysTotal
            )

            findViewById<AppCompatTextView>(ViewIds.tv_authorization).text = getString(
                R.string.by_continuing_authorization,
                String.format(Locale.US, "\$%.2f", it.todaysTotal)
            )

            // The listener captures this checkout, so the editor always opens with the model from
            // the latest bind.
            findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).setOnClickListener {
                mTelemetryHelper.trackAction(
                    this,
                    telemetryPage,
                    getString(R.string.telemetry_action_norm_add_edit_card)
                )
                openEditCard(checkout)
            }

            // With a card on file, the row shows the last four digits and the brand glyph, and the
            // authorization text names the card. Without one, the add glyph is set up but left
            // hidden and payment is blocked.
            it.creditCardOnFile?.let { creditCard ->
                findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).tertiaryText =
                    resources.getString(
                        R.string.card_ending_in,
                        creditCard.lastFourDigits
                    )

                findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).secondaryTextView?.visibility =
                    View.GONE

                viewModel.cardHolder = creditCard.lastFourDigits

                findViewById<AppCompatTextView>(ViewIds.tv_authorization).text =
                    resources.getString(
                        R.string.by_continuing_authorization_with_card,
                        String.format(Locale.US, "\$%.2f", viewModel.subtotal),
                        creditCard.lastFourDigits
                    )
                setCardIcon(creditCard.type)
                viewModel.isProcessing = true

            } ?: run {
                findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).imageIcon?.visibility =
                    View.GONE
                findViewById<ListRowIconPayment>(ViewIds.lr_payment_method).getIconView()?.apply {
                    setTypeface("fonts/fa-pro-solid.otf")
                    text = "\uf055"
                    setTextColor(ContextCompat.getColor(this@NormConfirmPaymentActivity, R.color.huckleberry_500))
                    visibility = View.GONE
                }
                setPaymentBlocked(true)
            }
            findViewById<ConstraintLayout>(ViewIds.layout_payment_failed).setOnClickListener(
                ItemClickHandler(this@NormConfirmPaymentActivity, checkout)
            )
            // Gratuity options stay visible only for this reservation type. Every other type hides
            // all of them and enables confirm only when a card is on file.
            if (it.reservationType == "NK_RESOURCE_RESERVATION") {
                // When the service value equals the charge, the "based on" label would repeat the
                // total, so it is hidden.
                if (it.reservationTotal == it.todaysTotal) {
                    findViewById<AppCompatTextView>(ViewIds.lbl_gratuity_based_on_service).visibility =
                        View.GONE
                } else {
                    val gratuityText: String = getString(
                        R.string.based_on_service_value,
                        String.format(Locale.US, "\$%.2f", it.reservationTotal)
                    )

                    // The formatted amount supplies the "$" that indexOf finds; the bold span runs
                    // from there up to, but not including, the last character.
                    val spanStartIndex = gratuityText.indexOf("$")

                    val label = SpannableString(gratuityText)
                    label.setSpan(
                        StyleSpan(Typeface.BOLD),
                        spanStartIndex,
                        gratuityText.length - 1,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )

                    findViewById<AppCompatTextView>(ViewIds.lbl_gratuity_based_on_service).text =
                        label
                }

                // compareTo ignores scale, so this matches 0, 0.0 and 0.00 alike.
                if (it.reservationTotal.compareTo(BigDecimal.ZERO) == 0) {
                    // A zero service value keeps only the custom input and the no-gratuity button;
                    // if today's total is also zero, the no-gratuity button is hidden as well.
                    hideGratuityOptions(true)
                    if (it.todaysTotal.compareTo(BigDecimal.ZERO) == 0) {
                        findViewById<GratuityButton>(ViewIds.btn_no_gratuity).visibility =
                            View.GONE
                    }
                } else {
                    // Passing the double's string form makes the factor exactly 0.18 rather than
                    // its binary approximation. For example, tax 40.00 gives 7.2000, 8.000 and
                    // 10.0000.
                    val gratuity18 = viewModel.tax.multiply(BigDecimal(0.18.toString()))
                    val gratuity20 = viewModel.tax.multiply(BigDecimal(0.2.toString()))
                    val gratuity25 = viewModel.tax.multiply(BigDecimal(0.25.toString()))

                    findViewById<GratuityButton>(ViewIds.button_eighteen_percent).setGratuityValue(
                        String.format(getString(R.string.checkout_price), gratuity18)
                    )
                    findViewById<GratuityButton>(ViewIds.button_twenty_percent).setGratuityValue(
                        String.format(getString(R.string.checkout_price), gratuity20)
                    )
                    findViewById<GratuityButton>(ViewIds.button_twenty_five_percent).setGratuityValue(
                        String.format(getString(R.string.checkout_price), gratuity25)
                    )
                }
            } else {
                hideGratuityOptions(false)
                findViewById<CustomButton>(ViewIds.btn_confirm_payment).setEnable(it.creditCardOnFile != null)
                findViewById<AppCompatTextView>(ViewIds.tv_authorization).setTextColor(
                    ContextCompat.getColor(this, R.color.slate_400)
                )
            }

            // isHideGratuity is applied after the reservation-type branch, so it hides gratuity
            // options even for resource reservations that just configured them.
            viewModel.isVerified = it.isHideGratuity
            if (it.isHideGratuity) {
                hideGratuityOptions(false)
                findViewById<CustomButton>(ViewIds.btn_confirm_payment).setEnable(it.creditCardOnFile != null)
                findViewById<AppCompatTextView>(ViewIds.tv_authorization).setTextColor(
                    ContextCompat.getColor(this, R.color.slate_400)
                )
            }
            // These flags are sent to the card editor as canSaveCard and clientIdentityVerified.
            viewModel.isEligible = it.canSaveCard
            viewModel.isReady = it.identityVerificationRequired
            it.businessDetailModel?.let { detail ->
                viewModel.selectedIndex = detail.businessID
            }
            // Must follow the subtotal assignment above, because notifyCheckoutReady reads it.
            notifyCheckoutReady()
        } ?: run {
            showMessage(
                resources.getString(R.string.error_invalid_norm_guid),
                BaseActivity.MessageType.ERROR
            )
            setPaymentBlocked(true)
        }
    }

    /**
     * For example, with subtotal 50 and tip 9, the tip and discount become 0 and the total returns
     * to 50.
     */
    fun resetGratuity(isEligible: Boolean) {
        viewModel.isTermsAccepted = isEligible
        viewModel.tip = BigDecimal.ZERO
        viewModel.discount = BigDecimal.ZERO
        viewModel.setTotalAmount(viewModel.subtotal)
    }

    /**
     * The total is updated unless negative. For example, subtotal 50 plus gratuity 9 gives 59.
     * With both at 0 the tip and the total both become 0.
     */
    fun addGratuity(gratuity: BigDecimal) {
        // The tip is stored even when the resulting total is negative and the total is left
        // unchanged, as with subtotal 50 and gratuity -60.
        viewModel.tip = gratuity
        val total = viewModel.subtotal.add(gratuity)
        if (total >= BigDecimal.ZERO) {
            viewModel.setTotalAmount(total)
        }
    }

    /**
     * Builds the editor extras from the checkout and the client fields collected by bindCheckout;
     * isEditing is true only when a card is already on file.
     */
    fun openEditCard(checkout: NormCheckoutModel) {
        Bundle().apply {
            putString("paymentProcessor", checkout.processorName)
            putBoolean("isEditing", checkout.creditCardOnFile != null)
            putString("businessKey", checkout.businessDetailModel?.businessKey)
            putString("clientName", viewModel.phone)
            putString("normEmail", viewModel.notes)
            putString("clientPhone", viewModel.referenceNumber)
            putString("businessName", viewModel.business?.name)
            putBoolean("canSaveCard", viewModel.isEligible)
            putBoolean("clientIdentityVerified", viewModel.isReady)
            val activity = coordinator.navigator.activity
            val resultContract = activity.resultContract
            val editCardIntent = Intent(activity, NormAddEditCardActivity::class.java)
            // Inside apply, this is the Bundle, which BundleExtrasLauncher30 is given before it is
            // invoked with the editor intent.
            BundleExtrasLauncher30(this).invoke(editCardIntent)
            // The result goes to whatever callback the router's activity registered for its
            // resultContract, which is not necessarily this activity's ActivityResultHandler.
            resultContract.launch(editCardIntent)
            if (pendingRestart) {
                pendingRestart = false
                normUIHelper.signalRHelper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_RESTART, null)
                normUIHelper.reportNormState(this@NormConfirmPaymentActivity, NormSignalRHelper.NormEvent.NORM_RESTART)
            }

            // DispatchRunnable runs on the main thread 500 ms after the launch.
            Handler(Looper.getMainLooper()).postDelayed(
                DispatchRunnable(this@NormConfirmPaymentActivity),
                500
            )
        }
    }


    /**
     * Does nothing without a transaction request id. The tip is always sent; card token data is
     * attached only when a billing ZIP was entered.
     */
    fun submitCheckout() {
        intent.getStringExtra("normTransactionRequestId")?.let { guid ->
            Analytics.getInstance().attach(this@NormConfirmPaymentActivity)

            val normCheckoutSubmit = when {
                viewModel.billingZip.isNotEmpty() -> {
                    val normCreditCardTokenModel = NormCreditCardTokenModel(
                        viewModel.billingAddress,
                        viewModel.email,
                        viewModel.billingZip,
                    )
                    NormSubmitCheckoutModel(
                        normCreditCardTokenModel,
                        viewModel.tip
                    )
                }

                else -> NormSubmitCheckoutModel(null, viewModel.tip)
            }

            // The submit runs on the IO dispatcher, and its result reaches the screen through the
            // invoiceResult observer registered in onCreate.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = SubmitNormCheckoutCoroutine(
                    viewModel,
                    guid,
                    viewModel.isSaved,
                    normCheckoutSubmit
                )
            )
        }
    }

    /**
     * suppressed is set before the cancel is reported and sent to the hub, and the caller then
     * receives RESULT_CANCELED with an empty intent.
     */
    override fun onBackPressed() {
        Analytics.getInstance().flush()
        normUIHelper.suppressed = true
        normUIHelper.reportNormState(baseContext, NormSignalRHelper.NormEvent.NORM_CANCEL)
        normUIHelper.signalRHelper.sendHubMethod(NormSignalRHelper.NormMethod.NORM_CANCEL)
        setResult(Activity.RESULT_CANCELED, Intent())
        finish()
    }

    override fun onEvent() {
    }


    companion object {
        const val TRANSACTION_LIMIT_AMOUNT = 200_000
    }

}
