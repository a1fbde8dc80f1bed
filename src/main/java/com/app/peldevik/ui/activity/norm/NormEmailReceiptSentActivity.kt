/*
 * Confirms that an emailed receipt was sent. onCreate fills the layout, plays a local HTML
 * animation in a WebView and attaches EmailReceiptClickListener instances, indexed 0 and 1, to the
 * close icon and the OK button. Back navigation reads the business passed in the "info" extra and
 * asks the injected router to reopen scheduling for it.
 */
package com.app.schedulicity.ui.activity.norm

import android.os.Bundle
import android.webkit.WebView
import android.widget.TextView
import app.norm.callbacks.EmailReceiptClickListener
import app.norm.callbacks.EmailReceiptHiltActivity
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.ui.components.CustomButton
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import app.resources.ViewIds
import javax.inject.Inject
import app.intent.ActivityRouter

class NormEmailReceiptSentActivity : EmailReceiptHiltActivity() {
    @Inject
    lateinit var coordinator: ActivityRouter

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_norm_email_receipt_sent)
    }

    override fun onEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_norm_email_receipt_sent)
        // The icon is drawn by setting a glyph code point as the text of the font-aware view.
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon).text = "\uf00d"
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon)
            .setOnClickListener(EmailReceiptClickListener(this, 0))
        findViewById<WebView>(ViewIds.webView_sent_gif).loadUrl(
            "file:///android_asset/animations/sent.html")
        findViewById<CustomButton>(ViewIds.button_ok).setOnClickListener(
            EmailReceiptClickListener(this, 1)
        )
        val messageText = findViewById<TextView>(ViewIds.text_thanks_sent)
        messageText.text = getString(R.string.payment_thanks)
    }

    override fun onBackPressed() {
        // The extra must hold a BusinessModel, because any other serializable type makes the cast
        // below throw.
        val business = intent.getSerializableExtra("info")
        // With no "info" extra the back key does nothing and the activity stays open.
        if (business != null) {
            coordinator.openSchedulingWithBusiness(business as BusinessModel)
            finish()
            // This is called right after finish so the fade pair replaces the default exit
            // animation.
            overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }

}
