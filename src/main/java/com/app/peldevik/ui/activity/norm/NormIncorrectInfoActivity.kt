/*
 * Tells the user the business information was incorrect and names the business from the
 * "businessName" extra when it is present. The close icon and the OK button share a single
 * ClickDispatcher. Back navigation resets the app to a fresh MainActivity task through the
 * injected router's navigator and then finishes.
 */
package com.app.schedulicity.ui.activity.norm

import app.adapter.ClickDispatcher
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.norm.callbacks.IncorrectInfoHiltActivity
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.components.CustomButton
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import app.resources.ViewIds
import javax.inject.Inject
import app.intent.ActivityRouter

class NormIncorrectInfoActivity : IncorrectInfoHiltActivity() {
    @Inject
    lateinit var coordinator: ActivityRouter

    /**
     * This is initialised at construction, before onCreate runs, so the listener exists when the
     * views are wired, and both views get this same instance.
     */
    val clickListener: View.OnClickListener = ClickDispatcher(this)

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_norm_incorrect_info)
    }

    override fun onEvent() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_norm_incorrect_info)
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon).text = "\uf00d"
        findViewById<FontAwesomeTextView>(ViewIds.textView_close_icon).setOnClickListener(clickListener)
        findViewById<CustomButton>(ViewIds.button_ok).setOnClickListener(clickListener)
        // Without the extra, the layout's default detail text is left unchanged.
        intent.getStringExtra("businessName")?.let {
            val details = getString(R.string.norm_incorrect_info_details, it)
            findViewById<TextView>(ViewIds.text_incorrect_info_details).text = details
        }
    }

    override fun onBackPressed() {
        val homeIntent = Intent(this, MainActivity::class.java)
        // CLEAR_TASK together with NEW_TASK removes every activity in the task, so MainActivity
        // becomes its only entry and pressing back from it cannot return here.
        homeIntent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        )
        with(coordinator.navigator) {
            activity.startActivity(homeIntent)
            slideInFromLeft()
        }
        finish()
    }
}
