/*
 * Shows a list of service categories sorted by CategoryComparator, from which the user picks one
 * as a filter. The caller supplies the full list in the "categoryList" extra. It may also pass the
 * current choice in "categoryFilter", which is preselected in CategoryAdapter and turns the
 * header's next button into a "Clear" button. Picks, clears and back taps are handled by
 * CategorySelectedHandler and ServiceCategoriesFilterClickListener (codes 1 and 0), while the
 * system Back button returns RESULT_CANCELED.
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

import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.ServiceModel

import io.github.inflationx.calligraphy3.CalligraphyUtils

import adapters.CategoryAdapter
import androidx.core.content.ContextCompat
import app.scheduling.CategoryComparator
import app.scheduling.CategorySelectedHandler
import app.scheduling.ServiceCategoriesFilterActivityBase
import app.scheduling.ServiceCategoriesFilterClickListener
import app.resources.ViewIds

class ServiceCategoriesFilterActivity : ServiceCategoriesFilterActivityBase() {
    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_services_categories_filter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_categories_filter)
        findViewById<RelativeLayout>(ViewIds.backLayout).setOnClickListener(
            ServiceCategoriesFilterClickListener(
                this,
                1
            )
        )
        findViewById<TextView>(ViewIds.titleTextView).text =
            resources.getString(R.string.service_filter_categories)
        findViewById<TextView>(ViewIds.titleTextView).textSize = 18f
        findViewById<TextView>(ViewIds.titleTextView).setTextColor(ContextCompat.getColor(this, R.color.primary_text_color))
        CalligraphyUtils.applyFontToTextView(
            this,
            findViewById<TextView>(ViewIds.titleTextView),
            "fonts/Graphik-Medium.otf"
        )
        // A clear action is offered only when a filter is already active, since there is nothing
        // to clear otherwise.
        if (intent.hasExtra("categoryFilter")) {
            setClearButtonVisible(true)
        } else {
            setClearButtonVisible(false)
        }
        var category: ServiceModel.CategoryModel? = null
        if (intent.hasExtra("categoryFilter")) {
            category = intent.getSerializableExtra("categoryFilter") as ServiceModel.CategoryModel
        }
        // "categoryList" is required. If it is missing, the cast of the null extra throws and the
        // screen cannot open.
        val temp = intent.getSerializableExtra("categoryList") as ArrayList<ServiceModel.CategoryModel>
        // sortedWith returns a new sorted list, so the caller's list keeps its order.
        val categories = temp.sortedWith(CategoryComparator())
        val layoutManager = LinearLayoutManager(this@ServiceCategoriesFilterActivity)
        findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager = layoutManager
        // Passing the current category lets the adapter mark it; a null category means nothing is
        // preselected.
        val adapter = CategoryAdapter(this@ServiceCategoriesFilterActivity, categories, category)
        adapter.listener = CategorySelectedHandler(this@ServiceCategoriesFilterActivity)
        findViewById<RecyclerView>(ViewIds.recyclerView).adapter = adapter
    }

    /**
     * Reuses the header's next button as a "Clear" button. It gets a wrap_content width, accent
     * colour and click code 0. When hidden, INVISIBLE keeps its space so the centred title does
     * not move.
     */
    fun setClearButtonVisible(set: Boolean) {
        if (set) {
            val params = findViewById<Button>(ViewIds.nextButton).layoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            findViewById<Button>(ViewIds.nextButton).layoutParams = params
            findViewById<Button>(ViewIds.nextButton).textSize = 16f
            findViewById<Button>(ViewIds.nextButton).setText(R.string.clear)
            findViewById<Button>(ViewIds.nextButton).setTextColor(ContextCompat.getColor(this, R.color.key_color))
            findViewById<Button>(ViewIds.nextButton).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.nextButton).setOnClickListener(ServiceCategoriesFilterClickListener(this, 0))
        } else {
            findViewById<Button>(ViewIds.nextButton).visibility = View.INVISIBLE
        }
    }

    /**
     * The empty result intent with RESULT_CANCELED tells the caller no selection was made, so its
     * existing filter should stay unchanged.
     */
    override fun onBackPressed() {
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
        overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right)
    }

    /**
     * No-op; this screen ignores the base class event.
     */
    override fun onEvent() {
    }
}
