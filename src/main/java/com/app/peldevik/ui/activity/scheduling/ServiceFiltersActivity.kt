/*
 * Builds a filter screen that narrows the cached services by one provider and one category, with
 * both option lists arriving as serializable extras. onCreate hides a filter row whose list has
 * exactly one entry. Otherwise it shows the choice already carried by the launch intent and wires
 * the row to a click listener. applyProviderFilter and applyCategoryFilter copy a choice from a
 * given intent into selectedProvider or selectedCategory, then rerun updateResultsButton and
 * updateClearButton, which read those two fields to rebuild filteredServices and restyle the
 * buttons. Pressing back closes with RESULT_CANCELED and an empty intent.
 */
package com.app.schedulicity.ui.activity.scheduling

import androidx.activity.result.contract.ActivityResultContracts
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import androidx.core.content.ContextCompat
import app.norm.support.SchedulingHelper
import app.intent.ActivityRouter
import app.image.ImageUtils
import app.scheduling.FilterResultHandler
import app.scheduling.ServiceFiltersActivityBase
import app.scheduling.ServiceFiltersClickListener
import app.resources.ViewIds

import com.app.schedulicity.R
import com.app.peldevik.model.rebook.ProviderModel
import com.app.schedulicity.model.scheduling.ServiceModel

import io.github.inflationx.calligraphy3.CalligraphyUtils

class ServiceFiltersActivity: ServiceFiltersActivityBase() {

    lateinit var coordinator: ActivityRouter

    /**
     * Null means no provider filter; both update methods treat "both fields null" as the
     * unfiltered state.
     */
    var selectedProvider: ProviderModel? = null
    var selectedCategory: ServiceModel.CategoryModel? = null
    /**
     * Cleared and rebuilt by updateResultsButton on every change, so it never holds stale matches;
     * it is empty when no filter is set or when the filters match nothing.
     */
    val filteredServices: ArrayList<ServiceModel> = ArrayList()

    companion object {
        const val RESULT_CODE_FILTER_SERVICES_PROVIDER = 1
        const val RESULT_CODE_FILTER_SERVICES_CATEGORY = 2
    }

    override fun onEvent() {

    }

    override fun onBackPressed() {
        val returnIntent = Intent()
        setResult(Activity.RESULT_CANCELED, returnIntent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service_filters)

        // A 10dp start margin converted to pixels, for example 20px at a display density of 2.0.
        val params = findViewById<ImageView>(ViewIds.backImageView).layoutParams as RelativeLayout.LayoutParams
        params.marginStart = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10F, resources.displayMetrics).toInt()
        findViewById<ImageView>(ViewIds.backImageView).layoutParams = params

        // A 15dp square for the cross icon, for example 45px at a density of 3.0; it is set on the
        // same params object that was just assigned to the back icon.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics).toInt()
        params.height = size
        params.width = size
        findViewById<ImageView>(ViewIds.backImageView).setImageResource(R.drawable.cancel_cross_icon)
        findViewById<RelativeLayout>(ViewIds.backLayout).setOnClickListener(ServiceFiltersClickListener(this, 3))

        findViewById<TextView>(ViewIds.titleTextView).text = resources.getString(R.string.filters)
        findViewById<TextView>(ViewIds.titleTextView).textSize = 18F
        findViewById<TextView>(ViewIds.titleTextView).setTextColor(ContextCompat.getColor(this, R.color.primary_text_color))
        CalligraphyUtils.applyFontToTextView(this, findViewById<TextView>(ViewIds.titleTextView), "fonts/Graphik-Medium.otf")

        // PROVIDERS
        val providers = intent.getSerializableExtra("providerList") as ArrayList<ProviderModel>
        // We only have one provider, so we skip the filter.
        if (providers.size == 1) {
            // Exactly one provider means there is nothing to choose, so the row is dropped; an
            // empty list still takes the else branch.
            findViewById<ConstraintLayout>(ViewIds.layout_providers).visibility = View.GONE
        } else {
            // Passing the activity's own launch intent lets a provider chosen earlier show up as
            // soon as the screen opens.
            applyProviderFilter(intent)
            findViewById<ConstraintLayout>(ViewIds.layout_providers).setOnClickListener(ServiceFiltersClickListener(this, 2))
        }

        // CATEGORIES
        val categories = intent.getSerializableExtra("categoryList") as ArrayList<ServiceModel.CategoryModel>
        // We only have one category, so we skip the filter.
        if (categories.size == 1) {
            findViewById<ConstraintLayout>(ViewIds.layout_categories).visibility = View.GONE
        } else {
            // Same pattern as the provider row: the launch intent seeds the label and selection,
            // and only then is the row made clickable.
            applyCategoryFilter(intent)
            findViewById<ConstraintLayout>(ViewIds.layout_categories).setOnClickListener(ServiceFiltersClickListener(this, 4))
        }

        // RESULTS
        findViewById<TextView>(ViewIds.textView_view_results).setOnClickListener(ServiceFiltersClickListener(this, 0))

        // registerForActivityResult has to be called before the activity reaches STARTED, which is
        // why this is done in onCreate rather than on the first click.
        resultContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FilterResultHandler(this))
    }


    fun applyCategoryFilter(data: Intent) {
        // This default "all" label stays when the given intent carries no category.
        var categoryName: String? = resources.getString(R.string.service_filter_categories_filter_all)

        // data may be the launch intent or a result intent; a missing extra counts as a cleared
        // choice.
        if (data.hasExtra("categoryFilter")) {
            val category = data.getSerializableExtra("categoryFilter") as ServiceModel.CategoryModel
            selectedCategory = category
            categoryName = category.name
        } else {
            selectedCategory = null

            // The key is removed from this activity's own intent, not from data, so the launch
            // intent no longer reports the old category.
            intent.removeExtra("categoryFilter")
        }

        findViewById<TextView>(ViewIds.textView_selected_categories).text = categoryName
        // Both updates must follow the assignment above, because they branch on selectedProvider
        // and selectedCategory.
        updateResultsButton()
        updateClearButton()
    }

    fun applyProviderFilter(data: Intent) {
        var providerName: String? = resources.getString(R.string.service_filter_providers_filter_all)

        if (data.hasExtra("providerFilter")) {
            val provider = data.getSerializableExtra("providerFilter") as ProviderModel
            selectedProvider = provider
            providerName = provider.name
        } else {
            selectedProvider = null

            intent.removeExtra("providerFilter")
        }

        findViewById<TextView>(ViewIds.textView_selected_providers).text = providerName
        updateResultsButton()
        updateClearButton()
    }

    /**
     * The toolbar's nextButton doubles as the "clear all" button; INVISIBLE hides it but keeps its
     * space in the layout.
     */
    fun updateClearButton() {
        if (selectedProvider == null && selectedCategory == null) {
            findViewById<Button>(ViewIds.nextButton).visibility = View.INVISIBLE
        } else {
            val params = findViewById<Button>(ViewIds.nextButton).layoutParams
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT
            findViewById<Button>(ViewIds.nextButton).layoutParams = params

            findViewById<Button>(ViewIds.nextButton).textSize = 16F
            findViewById<Button>(ViewIds.nextButton).setText(R.string.service_filter_providers_clear_all)
            findViewById<Button>(ViewIds.nextButton).setTextColor(ContextCompat.getColor(this, R.color.key_color))
            findViewById<Button>(ViewIds.nextButton).visibility = View.VISIBLE
            findViewById<Button>(ViewIds.nextButton).setOnClickListener(ServiceFiltersClickListener(this, 1))
        }
    }

    /**
     * Recomputes filteredServices from the helper's cached services and switches the results
     * button between its normal look and a "no results" look.
     */
    fun updateResultsButton() {
        if (selectedProvider == null && selectedCategory == null) {
            filteredServices.clear()
            findViewById<TextView>(ViewIds.textView_view_results).background = getDrawable(R.drawable.button_background)
            findViewById<TextView>(ViewIds.textView_view_results).text = resources.getString(R.string.view_results)
        } else {
            var categories = ArrayList<ServiceModel>()
            var providers = ArrayList<ServiceModel>()
            filteredServices.clear()

            val services = SchedulingHelper.getInstance().getCachedServices()

            selectedProvider?.let { provider ->
                services.forEach {
                    // A provider matches by id, and a service whose providers list is null counts
                    // as no match because of the comparison with true.
                    if (it.providers?.any { it.id == provider.id } == true) {
                        providers.add(it)
                    }
                }
            }

            selectedCategory?.let { category ->
                services.forEach {
                    // A category matches by name, not by object identity, so a different
                    // CategoryModel instance with the same name still matches.
                    if (it.getCategory().name == category?.name) {
                        categories.add(it)
                    }
                }
            }

            // Provider only gives the provider matches, both gives the intersection, and category
            // only gives the category matches. For example, provider matches {A,B,C} and category
            // matches {B,D} leave just {B}; retainAll compares entries with ServiceModel equality.
            if (selectedProvider != null) {
                filteredServices.addAll(providers)
                if (selectedCategory != null) {
                    filteredServices.retainAll(categories)
                }
            } else {
                if (categories.size > 0) {
                    filteredServices.addAll(categories)
                }
            }

            // Zero matches with a filter set uses the dedicated drawable and the no-results text
            // instead of the normal "view results".
            if (filteredServices.size == 0) {
                findViewById<TextView>(ViewIds.textView_view_results).background = getDrawable(R.drawable.button_service_filter_no_results)
                findViewById<TextView>(ViewIds.textView_view_results).text = resources.getString(R.string.service_filter_providers_no_results)
            } else {
                findViewById<TextView>(ViewIds.textView_view_results).background = getDrawable(R.drawable.button_background)
                findViewById<TextView>(ViewIds.textView_view_results).text = resources.getString(R.string.view_results)
            }
        }
    }

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_services_filters)
    }

    /**
     * Back to the unfiltered state once both filters are cleared: the clear button is hidden and
     * the results button shows its normal look again.
     */
    fun showAllServices() {
        updateClearButton()
        updateResultsButton()
    }
}
