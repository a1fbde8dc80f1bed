/*
 * Lists every provider, sorted by ProviderNameComparator, so the user can pick one as the service
 * filter. The choice already in the "providerFilter" extra is passed to the ServiceListHolder
 * adapter as the current selection, and taps are handed to ProviderFilterResultHandler. The clear
 * button appears only when such a choice came in. Pressing back closes with RESULT_CANCELED and a
 * slide-out-to-the-right animation.
 */
package com.app.schedulicity.ui.activity.scheduling

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import adapters.ServiceListHolder
import androidx.core.content.ContextCompat
import app.scheduling.ProviderFilterResultHandler
import app.scheduling.ProviderNameComparator
import app.scheduling.ServiceProvidersFilterActivityBase
import app.scheduling.ServiceProvidersFilterClickListener
import app.resources.ViewIds

import com.app.schedulicity.R
import com.app.peldevik.model.rebook.ProviderModel

import io.github.inflationx.calligraphy3.CalligraphyUtils

class ServiceProvidersFilterActivity: ServiceProvidersFilterActivityBase() {

    override fun onEvent() {
    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
        // Called right after finish so that this closing transition replaces the default one.
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_providers_filter)

        findViewById<RelativeLayout>(ViewIds.backLayout).setOnClickListener(ServiceProvidersFilterClickListener(this, 1))

        findViewById<TextView>(ViewIds.titleTextView).text = resources.getString(R.string.service_filter_providers)
        findViewById<TextView>(ViewIds.titleTextView).textSize = 18F
        findViewById<TextView>(ViewIds.titleTextView).setTextColor(ContextCompat.getColor(this, R.color.primary_text_color))
        CalligraphyUtils.applyFontToTextView(this, findViewById<TextView>(ViewIds.titleTextView), "fonts/Graphik-Medium.otf")

        // The clear button makes sense only when a provider filter is already active.
        if (intent.hasExtra("providerFilter")) {
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }

        var selectedProvider: ProviderModel? = null
        if (intent.hasExtra("providerFilter")) {
            selectedProvider = intent.getSerializableExtra("providerFilter") as ProviderModel
        }
        // The "providerList" extra must be present, because a null value cannot pass this cast to
        // a non-null list.
        val providers = intent.getSerializableExtra("providerList") as ArrayList<ProviderModel>
        // sortedWith returns a new sorted list and leaves the extra's list in its original order.
        val sortedProviders = providers.sortedWith(ProviderNameComparator())
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        // selectedProvider may be null, which means the adapter starts with nothing selected.
        var providerListHolder = ServiceListHolder(this, sortedProviders, selectedProvider)
        providerListHolder.selectionListener = ProviderFilterResultHandler(this)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = providerListHolder
    }

    /**
     * Restyles the toolbar's nextButton as a "clear" button when set is true; otherwise it hides
     * the button and keeps its space.
     */
    fun setClearButtonVisible(set: Boolean) {
        if (set) {
            val params = findViewById<Button>(ViewIds.nextButton).layoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            findViewById<Button>(ViewIds.nextButton).layoutParams = params

            findViewById<Button>(ViewIds.nextButton).textSize = 16F
            findViewById<Button>(ViewIds.nextButton).setText(R.string.clear)
            findViewById<Button>(ViewIds.nextButton).setTextColor(ContextCompat.getColor(this, R.color.key_color))
            findViewById<Button>(ViewIds.nextButton).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.nextButton).setOnClickListener(ServiceProvidersFilterClickListener(this, 0))
        } else {
            findViewById<Button>(ViewIds.nextButton).visibility = View.INVISIBLE
        }
    }


    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_services_providers_filter)
    }

}
