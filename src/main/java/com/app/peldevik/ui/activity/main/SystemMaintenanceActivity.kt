/*
 * Shows a maintenance screen whose title, detail text and image depend on boolean intent extras
 * for an outage or a lost connection, and otherwise keeps the layout's defaults. onCreate wires
 * both buttons to SystemMaintenanceClickListener instances told apart by an index and picks the
 * variant. Unless the no-connection extra is present, it then turns the status-page phrase in the
 * detail text into a tappable span backed by a third listener index. openStatusPage records a
 * telemetry action and then hands the status page address to an external viewer.
 */
package com.app.schedulicity.ui.activity.main

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.app.schedulicity.R
import app.resources.ViewIds
import app.injection.SystemMaintenanceActivityBase
import app.injection.SystemMaintenanceClickListener
import app.norm.support.LinkClickSpan

class SystemMaintenanceActivity : SystemMaintenanceActivityBase() {
    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_system_maintenance)
    }

    fun openStatusPage() {
        // The action is tracked before the view intent starts, under the same page name the
        // telemetryPage getter returns.
        mTelemetryHelper.trackAction(this, telemetryPage,
            resources.getString(R.string.telemetry_action_system_maintenance_view_system_status))
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://status.bookings.example/"))
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_system_maintenance)
        findViewById<Button>(ViewIds.viewStatusButton).setOnClickListener(SystemMaintenanceClickListener(this, 0))
        findViewById<Button>(ViewIds.refreshButton).setOnClickListener(SystemMaintenanceClickListener(this, 1))
        val intent = intent
        // Only the first key that is present is considered. With outage=false and
        // no_connection=true, the first branch matches and does nothing, so the default texts stay
        // and the status button stays visible.
        when {
            intent.hasExtra("outage") -> if (intent.getBooleanExtra("outage",
                    false)
            ) {
                findViewById<TextView>(ViewIds.titleTextView).text =
                    resources.getString(R.string.maintenance_unplanned)
                findViewById<TextView>(ViewIds.detailTextView).text =
                    resources.getString(R.string.maintenance_detail_unplanned)
                findViewById<ImageView>(ViewIds.catImageView).setImageResource(R.drawable.unplanned_maintenance_cat)
            }
            intent.hasExtra("no_connection") -> if (intent.getBooleanExtra("no_connection",
                    false)
            ) {
                findViewById<TextView>(ViewIds.titleTextView).text =
                    resources.getString(R.string.maintenance_no_connection)
                findViewById<TextView>(ViewIds.detailTextView).text =
                    resources.getString(R.string.maintenance_no_connection_detail)
                findViewById<ImageView>(ViewIds.catImageView).setImageResource(R.drawable.tin_foil_cat)
                findViewById<Button>(ViewIds.viewStatusButton).visibility = View.GONE
                findViewById<Button>(ViewIds.refreshButton).text =
                    resources.getString(R.string.maintenance_try_to_refresh)
            }
        }
        // This checks whether the extra is present, not its value, so an intent carrying
        // no_connection=false also leaves the detail text without a link.
        if (!intent.hasExtra("no_connection")) {
            // Turns the status page mention in the detail text into a clickable link
            val textView = findViewById<TextView>(ViewIds.detailTextView)
            val links = arrayOf(resources.getString(R.string.maintenance_status_page) to SystemMaintenanceClickListener(
                this,
                2))
            // The copy is made from the text already set above, so the span lands in whichever
            // detail string the chosen variant put there.
            val spannableString = SpannableString(textView.text)
            for (list in links) {
                val otherSpan = LinkClickSpan(list)
                // The span covers only the first occurrence: a 20-character phrase found at index
                // 8 gives the range 8 until 28, end exclusive.
                val start = textView.text.toString().indexOf(list.first)
                spannableString.setSpan(otherSpan,
                    start,
                    start + list.first.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Without this movement method, taps on the text are not routed to the spans set
            // above.
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(spannableString, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * This is left empty and does not call super, so the back key never closes this screen.
     */
    override fun onBackPressed() {
    }

    override fun onEvent() {

    }
}
