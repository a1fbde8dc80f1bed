package com.app.schedulicity.ui.activity.account

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import accountui.BusinessPaymentAdapter
import accountui.PaymentCallback
import app.account.PaymentMethodsActivityBase
import app.account.PaymentMethodsClickListener
import app.account.PaymentResultHandler
import app.account.UserProfileReference
import app.binding.AppBarBinding
import app.binding.PaymentMethodsBinding
import androidx.activity.result.contract.ActivityResultContracts
import app.ui.dialogs.RemoveCardPreferencesDialog
import app.ui.dialogs.RemovePaymentMethodDialog
import app.ui.observers.ResultObserver
import app.viewmodel.coroutines.removeBPM
import app.viewmodel.coroutines.removePaymentMethodCoroutine
import com.app.peldevik.model.account.BusinessPaymentModel
import com.app.peldevik.view_model.PaymentMethodsViewModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import loading.LoadingDialogManager

/**
 * The account's saved cards: the preferred payment method (GET user/profile) and the cards on file
 * with each business (GET consumer/business/payment). A card is added or replaced on
 * NormAddEditCardActivity, whose result 208 shows "card saved on file"; a card is removed with
 * DELETE user/profile/creditcard or DELETE consumer/profile/{businessKey}/creditcard.
 */
class PaymentMethodsActivity : PaymentMethodsActivityBase(), PaymentCallback,
    RemoveCardPreferencesDialog.PaymentCardListener {

    lateinit var binding: PaymentMethodsBinding
    lateinit var paymentMethodsViewModel: PaymentMethodsViewModel
    lateinit var businessPaymentAdapter: BusinessPaymentAdapter

    override val telemetryPage: String get() = getString(R.string.telemetry_page_business_payment_methods)

    override fun getContentBinding(): ViewBinding = binding

    override fun createViewModel() = paymentMethodsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        val root = layoutInflater.inflate(R.layout.activity_payment_methods, null) as LinearLayoutCompat
        binding = PaymentMethodsBinding(root,
            AppBarBinding.bind(root.findViewById(R.id.appBarLayout)),
            root.findViewById(R.id.llInlineStripeWarningBanner),
            root.findViewById(R.id.lr_payment_method),
            root.findViewById(R.id.rvBusinessPayments),
            root.findViewById(R.id.separatorBusinessPayments),
            root.findViewById(R.id.tvBusinessPaymentMethodsDesc),
            root.findViewById(R.id.tvBusinessPaymentMethodsTitle),
            root.findViewById(R.id.tvNoHistory),
            root.findViewById(R.id.tvPreferredPaymentMethodDesc),
            root.findViewById(R.id.tvPreferredPaymentMethodTitle))
        super.onCreate(savedInstanceState)
        // Hilt's view model factory is in place once super.onCreate has injected the screen.
        paymentMethodsViewModel = ViewModelProvider(this).get(PaymentMethodsViewModel::class.java)
        val resultHandler = PaymentResultHandler(this)
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { resultHandler(it) }

        binding.appBarLayout.titleTextView.text = getString(R.string.payment_methods)
        binding.appBarLayout.backImageView.setOnClickListener(PaymentMethodsClickListener(this, 0))
        binding.lrPaymentMethod.setOnClickListener(PaymentMethodsClickListener(this, 1))

        businessPaymentAdapter = BusinessPaymentAdapter(this, true)
        binding.rvBusinessPayments.layoutManager = LinearLayoutManager(this)
        binding.rvBusinessPayments.adapter = businessPaymentAdapter

        paymentMethodsViewModel.userProfile.observe(this, ResultObserver(this, UserProfileReference(this)))
        paymentMethodsViewModel.paymentMethods.observe(this, ResultObserver(this) { payments: List<BusinessPaymentModel> ->
            LoadingDialogManager.getInstance().dismiss()
            businessPaymentAdapter.businessPayments = ArrayList(payments)
            businessPaymentAdapter.notifyDataSetChanged()
            val empty = payments.isEmpty()
            binding.tvNoHistory.visibility = if (empty) View.VISIBLE else View.GONE
            binding.rvBusinessPayments.visibility = if (empty) View.GONE else View.VISIBLE
        })
        // Either removal reloads the profile and the business cards.
        val onRemoved: (Boolean) -> Unit = { removed ->
            LoadingDialogManager.getInstance().dismiss()
            if (removed) load()
        }
        paymentMethodsViewModel.defaultPaymentResult.observe(this, ResultObserver(this, onRemoved))
        paymentMethodsViewModel.deleteResult.observe(this, ResultObserver(this, onRemoved))

        load()
    }

    /** A feature-flag change needs nothing here. */
    override fun onEvent() {}

    /** Loads the profile; its observer then loads the business cards. */
    private fun load() {
        LoadingDialogManager.getInstance().show(this)
        paymentMethodsViewModel.getUserProfile()
    }

    /**
     * Opens the card form: the preferred payment method (forPreferredMethod) or the card on file
     * with one business. Its result 208 comes back to PaymentResultHandler.
     */
    fun openPaymentMethods(
        forPreferredMethod: Boolean,
        businessKey: String? = null,
        businessName: String? = null,
        paymentProcessor: String? = null,
        isEditing: Boolean = false
    ) {
        val intent = Intent(this, NormAddEditCardActivity::class.java)
        intent.putExtra("paymentProcessor", paymentProcessor ?: "NK_CLEARENT")
        intent.putExtra("isEditing", isEditing)
        intent.putExtra("businessKey", if (forPreferredMethod) null else businessKey)
        intent.putExtra("businessName", businessName)
        intent.putExtra("canSaveCard", false)
        intent.putExtra("clientIdentityVerified", false)
        intent.putExtra("noNormCard", true)
        resultContract.launch(intent)
        overridePendingTransition(R.anim.fragment_slide_in_left, R.anim.fragment_slide_out_left)
    }

    /** The preferred card's menu: confirms and removes it (DELETE user/profile/creditcard). */
    fun showPaymentMethodOptions(lastFourDigits: String) {
        val dialog = RemovePaymentMethodDialog()
        dialog.arguments = Bundle().apply { putString("card_last_four_digits", lastFourDigits) }
        dialog.onConfirm = {
            LoadingDialogManager.getInstance().show(this)
            lifecycleScope.launch(Dispatchers.IO) { paymentMethodsViewModel.removePaymentMethodCoroutine() }
        }
        dialog.show(supportFragmentManager, RemovePaymentMethodDialog::class.java.simpleName)
    }

    override fun onPaymentUpdated(payment: BusinessPaymentModel?) {
        payment ?: return
        openPaymentMethods(false, payment.businessKey, payment.businessName, payment.paymentProcessorNameKey,
            payment.businessPaymentMethod?.isCreditTypeActive == true)
    }

    override fun onPaymentRemoved(payment: BusinessPaymentModel?) {
        payment ?: return
        RemoveCardPreferencesDialog.newInstance(payment.businessKey, paymentListener = this, businessPaymentModel = payment)
            .show(supportFragmentManager, RemoveCardPreferencesDialog::class.java.simpleName)
    }

    override fun onReplaceConfirmed(businessPaymentModel: BusinessPaymentModel?) = onPaymentUpdated(businessPaymentModel)

    override fun onRemoveConfirmed(businessPaymentModel: BusinessPaymentModel?, cardLastFourDigits: String?) {
        val businessKey = businessPaymentModel?.businessKey ?: return
        LoadingDialogManager.getInstance().show(this)
        lifecycleScope.launch(Dispatchers.IO) { paymentMethodsViewModel.removeBPM(businessKey) }
    }
}
