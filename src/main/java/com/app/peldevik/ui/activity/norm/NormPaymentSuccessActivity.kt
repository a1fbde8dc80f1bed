/*
 * Shows a payment confirmation and offers to email a receipt. onCreate fills the payment summary
 * from intent extras, prefills the email field, stores the business from "info" on
 * NormEmailReceiptViewModel and starts a local success animation. All five clickable views share
 * one ClickDispatcher, the email field reports its edits to EmailFieldWatcher, and results from
 * viewModel.sendResult go to EmailReceiptSentHandler. Back navigation reopens scheduling only when
 * a business was stored.
 */
package com.app.schedulicity.ui.activity.norm

import app.adapter.ClickDispatcher
import android.os.Bundle
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.viewModels
import app.norm.callbacks.EmailFieldWatcher
import app.norm.callbacks.EmailReceiptSentHandler
import app.norm.callbacks.PaymentSuccessHiltActivity
import app.norm.callbacks.SuccessFeedbackTask
import app.norm.callbacks.DrawableLoader
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.ui.components.CustomButton
import com.app.schedulicity.ui.components.inputs.email.MaterialEmailField
import com.app.peldevik.view_model.NormEmailReceiptViewModel
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import dagger.hilt.android.AndroidEntryPoint
import app.resources.ViewIds
import java.util.Timer
import javax.inject.Inject
import app.intent.ActivityRouter
import app.norm.support.TextFormatter
import app.utils.observeLiveData2

@AndroidEntryPoint
class NormPaymentSuccessActivity : PaymentSuccessHiltActivity() {

    @Inject
    lateinit var coordinator: ActivityRouter

    /**
     * The viewModels delegate obtains this lazily, so the same instance, and the business kept on
     * it, survives configuration changes of this activity.
     */
    val viewModel by viewModels<NormEmailReceiptViewModel>()

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_norm_payment_success)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_norm_payment_success)

        // Send results from the view model are passed to EmailReceiptSentHandler, which is built
        // with this activity.
        observeLiveData2(viewModel.sendResult, EmailReceiptSentHandler(this))

        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon).text = "\uf00d"
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon)
            .setOnClickListener(clickListener)
        findViewById<CustomButton>(ViewIds.button_email_receipt).setOnClickListener(clickListener)
        findViewById<CustomButton>(ViewIds.button_no_receipt).setOnClickListener(clickListener)
        findViewById<CustomButton>(ViewIds.button_cancel).setOnClickListener(clickListener)
        findViewById<CustomButton>(ViewIds.button_send_email)
            .setOnClickListener(clickListener)
        // The send button begins disabled, and no code in this class enables it again.
        findViewById<CustomButton>(ViewIds.button_send_email)
            .setEnable(false)
        findViewById<MaterialEmailField>(ViewIds.edit_email)
            .addTextChangedCallback(EmailFieldWatcher(this))
        // The summary is set only when both businessName and paymentAmount are present; if either
        // is missing, the layout text stays as it is.
        intent.getStringExtra("businessName")?.let { businessName ->
            intent.getStringExtra("paymentAmount")?.let { amount ->
                val receiptText = getString(R.string.norm_business_name_amount, businessName, amount)
                val navigation = findViewById<TextView>(ViewIds.text_payment_amount)
                    .apply { text = receiptText }
                TextFormatter.highlightText(navigation, amount)
            }
        }
        intent.getStringExtra("normEmail")?.let {
            // An empty stored email is ignored, so the field keeps its layout value.
            if (it.isNotEmpty()) findViewById<MaterialEmailField>(ViewIds.edit_email).text = it
        }
        intent.getSerializableExtra("info")?.let {
            viewModel.business = it as BusinessModel
        }
        findViewById<WebView>(ViewIds.webView_success_gif).loadUrl(
            "file:///android_asset/animations/success.html")
        // This runs on the Timer's background thread after 500 ms, not on the main thread.
        Timer().schedule(SuccessFeedbackTask(this), 500)
    }

    /**
     * It is declared below onCreate but initialised at construction, so it is already set when
     * onCreate attaches it.
     */
    val clickListener: View.OnClickListener = ClickDispatcher(this)

    override fun onEvent() {

    }

    override fun onBackPressed() {
        // The keyboard is hidden first, even when no business is stored and the activity stays
        // open.
        DrawableLoader.hideKeyboard(findViewById<MaterialEmailField>(ViewIds.edit_email), this)
        viewModel.business?.let { business ->
            coordinator.openSchedulingWithBusiness(business)
            finish()
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }
}
