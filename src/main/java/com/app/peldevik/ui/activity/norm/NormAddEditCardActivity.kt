package com.app.schedulicity.ui.activity.norm

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import activities.BaseActivity
import app.account.DispatchRunnable
import app.intent.ActivityRouter
import app.norm.callbacks.AddEditCardClickListener
import app.norm.callbacks.AddEditCardDialogListener
import app.norm.callbacks.AddEditCardHiltActivity
import app.norm.callbacks.BusinessCardTokenCallback
import app.norm.callbacks.CardDetailsChangedCallback
import app.norm.callbacks.CardFieldChangeHandler
import app.norm.callbacks.CardFieldValidityCallback
import app.norm.callbacks.CardScanCallback
import app.norm.callbacks.CardTextChangedCallback
import app.norm.callbacks.GooglePayReadyCallback
import app.norm.callbacks.JwtTokenCallback
import app.norm.callbacks.PostalCodeValidator
import app.norm.callbacks.PpmSavedCallback
import app.norm.callbacks.SaveCardOnFileCallback
import app.norm.callbacks.SelectBpmRowAction
import app.norm.callbacks.SelectPpmRowAction
import app.norm.callbacks.StripeTokenCallback
import app.norm.support.SchedulingHelper
import app.norm.support.addAfterTextListener
import app.norm.support.addCardNumberWatcher
import app.prefs.AppSession
import app.resources.ViewIds
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.SaveUserPpmCoroutine
import app.viewmodel.coroutines.getBusinessCardTokenCoroutine
import app.viewmodel.coroutines.getJwtTokenCoroutine
import app.viewmodel.coroutines.saveCardOnFileCoroutine
import com.app.peldevik.model.account.ClientCreditCardModel
import com.app.peldevik.model.clearent.ClearentCardDataModel
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.peldevik.view_model.AddEditCardViewModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.CustomButton
import com.beldalio.cardscan.ui.CardScanActivity
import com.google.android.gms.wallet.PaymentsClient
import com.peldevik.android_library.ui.components.list_rows.icon_row.SelectableMultiLineListRow
import com.stripe.android.Stripe
import com.stripe.android.model.Card
import helpers.CardExpiry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogManager

/**
 * Adds or edits a card: the card on file with a business (POST consumer/profile/{businessKey}/
 * creditcard), the preferred payment method (POST user/profile/creditcard), or the card of a
 * contactless checkout, which goes back to the checkout as result 208 with the token.
 *
 * Extras: paymentProcessor (NK_CLEARENT or NK_STRIPE), isEditing, businessKey, businessName,
 * canSaveCard, clientIdentityVerified, noNormCard (true when not in a checkout), clientName,
 * normEmail, clientPhone, customTitle. The processor's key comes from GET
 * public/billing/merchantpublishablekey; Clearent cards are tokenized at the gateway
 * (mobilejwt/manual), Stripe cards by the Stripe client.
 *
 * In AddEditCardViewModel the flags hold the form's state: cardNumber the processor, isLoading a
 * valid card number, isEditing a valid CVV, isDefault a valid expiry, isExpired a valid postal code,
 * isSaving a name, isSubmitted "save card on file", isValid the verified identity, isNew "save as
 * preferred", billingAddress the e-mail.
 */
class NormAddEditCardActivity : AddEditCardHiltActivity() {

    lateinit var viewModel: AddEditCardViewModel
    lateinit var coordinator: ActivityRouter
    lateinit var paymentsClient: PaymentsClient

    @JvmField
    var expirationDatePicker: CardExpiry? = null

    @JvmField
    var noNormCard = false

    private var businessKey: String? = null

    override val telemetryPage: String get() = getString(R.string.telemetry_page_norm_add_edit_card)

    override fun createViewModel() = viewModel

    fun isEditingCard(): Boolean = intent.getBooleanExtra("isEditing", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hilt's view model factory is in place once super.onCreate has injected the screen.
        viewModel = ViewModelProvider(this).get(AddEditCardViewModel::class.java)
        setContentView(R.layout.activity_norm_add_edit_card)
        paymentsClient = PaymentsClient(this)

        viewModel.cardNumber = intent.getStringExtra("paymentProcessor") ?: "NK_CLEARENT"
        businessKey = intent.getStringExtra("businessKey")
        noNormCard = intent.getBooleanExtra("noNormCard", false)
        viewModel.isValid = intent.getBooleanExtra("clientIdentityVerified", false)
        viewModel.billingAddress = intent.getStringExtra("normEmail") ?: ""
        val canSaveCard = intent.getBooleanExtra("canSaveCard", false)

        findViewById<TextView>(R.id.titleTextView).text = intent.getStringExtra("customTitle")
            ?: getString(if (isEditingCard()) R.string.edit_card_title else R.string.add_card_title)
        findViewById<View>(R.id.backImageView).setOnClickListener(AddEditCardClickListener(this, 0))

        val nameField = findViewById<EditText>(ViewIds.cardNameEditText)
        val expiryField = findViewById<EditText>(ViewIds.cardExpirationEditText)
        nameField.addAfterTextListener(CardTextChangedCallback(this))
        findViewById<EditText>(ViewIds.cardNumberEditText).addCardNumberWatcher(CardDetailsChangedCallback(this))
        expiryField.addAfterTextListener(CardFieldChangeHandler(this))
        findViewById<EditText>(ViewIds.cardCodeEditText).addAfterTextListener(CardFieldValidityCallback(this))
        findViewById<EditText>(ViewIds.cardPostalCodeEditText).addAfterTextListener(PostalCodeValidator(this))
        intent.getStringExtra("clientName")?.let { nameField.setText(it) }

        expirationDatePicker = CardExpiry(this).apply {
            setup("", -1, -1, AddEditCardDialogListener(this@NormAddEditCardActivity, 0),
                AddEditCardDialogListener(this@NormAddEditCardActivity, 1))
        }
        expiryField.setOnClickListener(AddEditCardClickListener(this, 1))
        findViewById<CustomButton>(ViewIds.btn_add_card).setOnClickListener(AddEditCardClickListener(this, 2))
        findViewById<Button>(ViewIds.cameraButton).setOnClickListener(AddEditCardClickListener(this, 3))

        // In a checkout the card may also be kept: with the business, or as the preferred method.
        if (canSaveCard) {
            val keepWithBusiness = findViewById<SelectableMultiLineListRow>(ViewIds.row_save_bpm)
            val keepAsPreferred = findViewById<SelectableMultiLineListRow>(ViewIds.row_save_ppm)
            keepWithBusiness.text = getString(R.string.save_card_with_business, intent.getStringExtra("businessName") ?: "")
            keepAsPreferred.text = getString(R.string.save_card_as_preferred)
            keepWithBusiness.visibility = View.VISIBLE
            keepAsPreferred.visibility = View.VISIBLE
            val checkBusiness = SelectPpmRowAction(this)
            val checkPreferred = SelectBpmRowAction(this)
            keepWithBusiness.setOnClickListener { checkBusiness(); onSaveChoiceChanged() }
            keepAsPreferred.setOnClickListener { checkPreferred(); onSaveChoiceChanged() }
            checkBusiness()
            onSaveChoiceChanged()
        }

        viewModel.businessTokenResult.observe(this, ResultObserver(this, BusinessCardTokenCallback(this)))
        viewModel.clearentTokenResult.observe(this, ResultObserver(this, JwtTokenCallback(this)))
        viewModel.paymentResult.observe(this, ResultObserver(this, SaveCardOnFileCallback(this)))
        viewModel.tokenResult.observe(this, ResultObserver(this, PpmSavedCallback(this)))

        updateAddButtonState(this)
        GooglePayReadyCallback(this)(true)

        showProgress(true)
        val params = HashMap<String, String>()
        businessKey?.let { params["businessKey"] = it }
        params["paymentProcessor"] = viewModel.cardNumber
        lifecycleScope.launch(Dispatchers.IO) { viewModel.getBusinessCardTokenCoroutine(params) }
    }

    /** A feature-flag change needs nothing here. */
    override fun onEvent() {}

    private fun onSaveChoiceChanged() {
        viewModel.isSubmitted = true
        viewModel.isNew = findViewById<SelectableMultiLineListRow>(ViewIds.row_save_ppm).checked
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (CardScanActivity.isScanResult(requestCode)) {
            CardScanActivity.parseScanResult(resultCode, data, CardScanCallback(this))
        }
    }

    fun showProgress(show: Boolean) {
        if (show) LoadingDialogManager.getInstance().show(this) else LoadingDialogManager.getInstance().hide()
    }

    /** "MM/YY" as [month, year], or an empty list when the text is no valid expiry. */
    fun parseExpirationDate(text: String): List<Int> {
        val parts = text.split("/")
        if (parts.size != 2) return emptyList()
        val month = parts[0].trim().toIntOrNull() ?: return emptyList()
        val year = parts[1].trim().toIntOrNull() ?: return emptyList()
        if (month !in 1..12 || parts[1].trim().length != 2) return emptyList()
        return listOf(month, year)
    }

    /** The contact details of the signed-in user's stored profile. */
    fun loadContactInfoFromProfile(): ContactInfoModel? = AppSession.profile.contactInfo

    /**
     * With submit false only points at what is missing; with submit true tokenizes the card with
     * the business's processor.
     */
    fun validateAndSubmit(submit: Boolean) {
        val requirePostalCode = viewModel.cardNumber == "NK_CLEARENT"
        val message = when {
            !viewModel.isLoading -> R.string.card_incorrect_number
            !viewModel.isDefault -> R.string.date_invalid
            !viewModel.isEditing -> R.string.number_invalid
            requirePostalCode && !viewModel.isExpired -> R.string.number_invalid
            else -> null
        }
        if (message != null) {
            showMessage(getString(message), BaseActivity.MessageType.WARNING)
            return
        }
        if (!submit) return
        showProgress(true)
        if (viewModel.cardNumber == "NK_STRIPE") {
            val expiry = parseExpirationDate(findViewById<EditText>(ViewIds.cardExpirationEditText).text.toString())
            val card = Card.create(cardDigits(), expiry[0], 2000 + expiry[1],
                findViewById<EditText>(ViewIds.cardCodeEditText).text.toString())
            Stripe(this, viewModel.businessToken.value).createToken(card, StripeTokenCallback(this))
        } else {
            DispatchRunnable(this).run()
        }
    }

    /** Tokenizes the card at the Clearent gateway with the business's public key. */
    fun submitClearentCardData() {
        val expiry = findViewById<EditText>(ViewIds.cardExpirationEditText).text.toString().replace("/", "")
        val card = ClearentCardDataModel(cardDigits(), if (expiry.length < 4) "0$expiry" else expiry,
            findViewById<EditText>(ViewIds.cardCodeEditText).text.toString())
        val publicKey = viewModel.businessToken.value
        lifecycleScope.launch(Dispatchers.IO) { viewModel.getJwtTokenCoroutine(publicKey, card) }
    }

    /** Stores the tokenized card: with the business when one is given, else as the preferred method. */
    fun saveClientCard(card: ClientCreditCardModel) {
        showProgress(true)
        if (businessKey != null && !viewModel.isNew) {
            // The card on file goes to the business that the shared helper holds (SaveCardOnFileContinuation).
            if (SchedulingHelper.getInstance().businessKey != businessKey) {
                SchedulingHelper.getInstance().business = BusinessModel().also { it.businessKey = businessKey }
            }
            lifecycleScope.launch(Dispatchers.IO) { viewModel.saveCardOnFileCoroutine(card) }
        } else {
            val task = SaveUserPpmCoroutine(viewModel, card)
            lifecycleScope.launch(Dispatchers.IO) { with(task) { invoke() } }
        }
    }

    private fun cardDigits() = findViewById<EditText>(ViewIds.cardNumberEditText).text.toString().replace(" ", "")

    companion object {
        /** The save button is enabled once every field the processor needs is valid. */
        fun updateAddButtonState(activity: NormAddEditCardActivity) {
            val model = activity.viewModel
            val postalCodeValid = model.cardNumber != "NK_CLEARENT" || model.isExpired
            activity.findViewById<CustomButton>(ViewIds.btn_add_card).setEnable(
                model.isLoading && model.isEditing && model.isDefault && model.isSaving && postalCodeValid)
        }

        fun setGooglePayVisible(activity: NormAddEditCardActivity, visible: Boolean) {
            activity.findViewById<View>(ViewIds.googlePayLayout).visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    /** The client's name from the clientName extra, or "" when the screen was opened without one. */
    fun getClientName(): String = intent.getStringExtra("clientName") ?: ""

    /** The client's phone from the clientPhone extra, or "" when the screen was opened without one. */
    fun getClientPhone(): String = intent.getStringExtra("clientPhone") ?: ""
}
