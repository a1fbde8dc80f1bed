/*
 * Offers three time-of-day filters and returns the chosen one to the caller. Clicks on the close,
 * clear and time buttons go to a ClickDispatcher. finishWithFilter packs a TimeFilter, or null,
 * into a result intent under RESULT_CODE_FILTER_TIME and closes the screen. On start, a TimeFilter
 * passed under the same extra key marks its button active and shows Clear.
 */
package com.app.schedulicity.ui.activity.smart_search

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import app.adapter.ClickDispatcher
import app.resources.ViewIds.button_afternoon
import app.resources.ViewIds.button_clear
import app.resources.ViewIds.button_close
import app.resources.ViewIds.button_evening
import app.resources.ViewIds.button_morning
import app.smartsearch.TimeSearchFilterActivityBase

import com.app.schedulicity.R
import com.app.schedulicity.ui.controls.SmartSearchFilterButton

class TimeSearchFilterActivity : TimeSearchFilterActivityBase() {
    companion object {
        const val INTENT_EXTRA_KEY_TIME_FILTER = "INTENT_EXTRA_KEY_TIME_FILTER"
        const val RESULT_CODE_FILTER_TIME = 2
    }

    private val clickListener =
        ClickDispatcher(this)

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_smart_search_time_filter)
    }

    /**
     * A null filter stores a null extra, so the caller reads no time filter under the key.
     */
    fun finishWithFilter(filter: TimeFilter?) {
        val intent = Intent()
        intent.putExtra(INTENT_EXTRA_KEY_TIME_FILTER, filter)
        setResult(RESULT_CODE_FILTER_TIME, intent)
        finish()
    }

    /**
     * The ranges touch without gaps: "0" to "11:59", "12:00" to "16:59", "17:00" to "24:00"; as a
     * Kotlin enum it is Serializable, so putExtra can carry it.
     */
    enum class TimeFilter(val startTime: String, val endTime: String, @StringRes val labelRes: Int)
    {
        MORNING("0", "11:59", R.string.morning),
        AFTERNOON("12:00", "16:59", R.string.afternoon),
        EVENING("17:00", "24:00", R.string.evening)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_time_search_filter)

        findViewById<ImageView>(button_close).setOnClickListener(clickListener)
        findViewById<TextView>(button_clear).setOnClickListener(clickListener)
        findViewById<SmartSearchFilterButton>(button_morning).setOnClickListener(clickListener)
        findViewById<SmartSearchFilterButton>(button_afternoon).setOnClickListener(clickListener)
        findViewById<SmartSearchFilterButton>(button_evening).setOnClickListener(clickListener)

        // With no extras, or any non-TimeFilter value under the key, no button is marked active
        // and Clear keeps its layout visibility.
        intent?.extras?.let { bundle ->
            when (val activeFilter = bundle.getSerializable(INTENT_EXTRA_KEY_TIME_FILTER)) {
                is TimeFilter -> {
                    when (activeFilter) {
                        TimeFilter.MORNING -> findViewById<SmartSearchFilterButton>(button_morning).isActiveFilter = true
                        TimeFilter.AFTERNOON -> findViewById<SmartSearchFilterButton>(button_afternoon).isActiveFilter = true
                        TimeFilter.EVENING -> findViewById<SmartSearchFilterButton>(button_evening).isActiveFilter = true
                    }

                    findViewById<TextView>(button_clear).visibility = View.VISIBLE
                }
            }
        }
    }

    override fun onEvent() {

    }
}
