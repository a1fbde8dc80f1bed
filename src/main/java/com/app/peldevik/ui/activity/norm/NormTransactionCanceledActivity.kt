/*
 * Reports a cancelled transaction. The message names the business when the "businessName" extra is
 * given and is a generic user-cancelled message otherwise. Both clickable views get
 * TransactionCanceledClickListener instances told apart by index. Back navigation tells
 * MainActivity whether the business variant was shown and then closes this screen.
 */
package com.app.schedulicity.ui.activity.norm

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.norm.callbacks.TransactionCanceledClickListener
import app.norm.callbacks.TransactionCanceledHiltActivity
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.components.CustomButton
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import dagger.hilt.android.AndroidEntryPoint
import app.resources.ViewIds
import javax.inject.Inject
import app.intent.ActivityRouter

@AndroidEntryPoint
class NormTransactionCanceledActivity : TransactionCanceledHiltActivity() {
    /**
     * This is set only in onCreate when businessName is present, and it is read on back to decide
     * whether MainActivity gets the cancellation extra.
     */
    var transactionCancelled = false

    @Inject
    lateinit var coordinator: ActivityRouter

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_norm_transaction_canceled)
    }

    override fun onEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_norm_transaction_canceled)
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon).text = "\uf00d"
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon)
            .setOnClickListener(TransactionCanceledClickListener(this, 0))
        // Both icon views get their glyphs by setting a code point as their text.
        findViewById<FontAwesomeTextView>(ViewIds.text_result).text = "\uf071"
        findViewById<CustomButton>(ViewIds.button_result)
            .setOnClickListener(TransactionCanceledClickListener(this, 1))
        val businessName = intent.getStringExtra("businessName")
        if (businessName == null) {
            val messageText = findViewById<TextView>(ViewIds.text_transaction_result_detail)
            messageText.text = getString(R.string.norm_user_transaction_canceled)
        } else {
            // For example, a present businessName sets this flag to true, so back adds
            // extra_norm_transaction_cancelled=true. When the name is absent, the intent carries
            // no such extra at all, rather than false.
            transactionCancelled = true
            val businessDetail =
                getString(R.string.norm_business_transaction_canceled, businessName)
            findViewById<TextView>(ViewIds.text_transaction_result_detail).text = businessDetail
        }
    }

    override fun onBackPressed() {
        val intent = Intent(this, MainActivity::class.java)
        if (transactionCancelled) intent.putExtra("extra_norm_transaction_cancelled", true)
        // Unlike CLEAR_TASK, CLEAR_TOP removes only the activities above an existing MainActivity
        // in its task, so any activities below it are kept.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        with(coordinator.navigator) {
            activity.startActivity(intent)
            slideInFromLeft()
        }
        finish()
    }
}
