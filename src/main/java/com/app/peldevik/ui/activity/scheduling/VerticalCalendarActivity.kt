/*
 * Shows a vertically scrolling calendar for picking a single date, which is returned to the caller
 * as epoch milliseconds. A positive INTENT_EXTRA_KEY_DATE_EPOCH extra preselects that day and
 * scrolls to it. Picking a day logs telemetry, stores it in selectedDate, scrolls and returns
 * right away, so one tap closes the screen. Pressing back also goes through returnResult, so the
 * caller always gets RESULT_CODE_FILTER_DATE, never a cancel.
 */
package com.app.schedulicity.ui.activity.scheduling

import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import calendar.CalendarAdapter
import calendar.CalendarDate
import app.adapter.ClickDispatcher
import app.account.DispatchRunnable
import app.scheduling.VerticalCalendarActivityBase
import app.resources.ViewIds

import com.app.schedulicity.R

import widgets.DayDecorator
import widget.RecyclerScrollListener

class VerticalCalendarActivity: VerticalCalendarActivityBase() {

    var selectedDate: CalendarDate? = null

    lateinit var listAdapter: CalendarAdapter

    /**
     * One ClickDispatcher instance serves both the clear and close buttons.
     */
    val closeListener = ClickDispatcher(this)

    companion object {
        const val RESULT_CODE_FILTER_DATE = 1
        const val INTENT_EXTRA_KEY_DATE_EPOCH = "INTENT_EXTRA_KEY_DATE_EPOCH"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vertical_calendar)

        findViewById<TextView>(ViewIds.button_clear).setOnClickListener(closeListener)
        findViewById<ImageView>(ViewIds.button_close).setOnClickListener(closeListener)


        val currentDateDrawable = getDrawable(R.drawable.background_current_day_decorator)!!

        // The drawable is put into the active state before DayDecorator receives it, which decides
        // how it draws the current day.
        currentDateDrawable.setState(intArrayOf(android.R.attr.state_active))
        val currentDayDecorator = DayDecorator(currentDateDrawable)

        // dateSelectionListener is declared further down, but property initializers run when the
        // object is constructed, before onCreate, so it is already set here.
        this.listAdapter = CalendarAdapter(layoutInflater, currentDayDecorator, dateSelectionListener)
        this.listAdapter.setSelectionEnabled(true)
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(ViewIds.calendar_list).isVerticalScrollBarEnabled = false

        findViewById<RecyclerView>(ViewIds.calendar_list).layoutManager = layoutManager
        findViewById<RecyclerView>(ViewIds.calendar_list).addOnScrollListener(object : RecyclerScrollListener(layoutManager) {
            override fun onScrolled(dx: Int, dy: Int) {
                // The adapter is refreshed on every scroll callback, not only when scrolling
                // stops.
                listAdapter.refresh()
            }
        })

        findViewById<RecyclerView>(ViewIds.calendar_list).setHasFixedSize(true)
        // Keeps up to 20 off-screen month views around, so they are not rebound when the user
        // scrolls back.
        findViewById<RecyclerView>(ViewIds.calendar_list).setItemViewCacheSize(20)
        findViewById<RecyclerView>(ViewIds.calendar_list).adapter = listAdapter

        // The default of 0 means "no date"; only a positive value such as a real epoch time
        // preselects a day.
        val dateEpochMillis = intent.getLongExtra(INTENT_EXTRA_KEY_DATE_EPOCH, 0)
        if (dateEpochMillis > 0) {
            selectedDate = CalendarDate.fromEpochMillis(dateEpochMillis)
            scrollToSelectedDate()
            selectedDate?.let { listAdapter.selectDate(it) }
        }


    }

    override fun onEvent() {
    }

    fun scrollToSelectedDate() {
        // onCreate and the selection callback run on the UI thread, so runOnUiThread executes
        // DispatchRunnable immediately there.
        runOnUiThread(DispatchRunnable(this))
    }

    fun returnResult() {
        // This runs on every exit, including back presses, so the save action is logged even when
        // the date is unchanged.
        mTelemetryHelper.trackAction(this, telemetryPage, getString(R.string.telemetry_action_scheduling_vertical_calendar_save_date))
        val returnIntent = Intent()
        setResult(RESULT_CODE_FILTER_DATE, returnIntent)
        // With no selection, the caller gets the result code and an intent without the date extra.
        if (selectedDate != null) {
            returnIntent.putExtra(INTENT_EXTRA_KEY_DATE_EPOCH, selectedDate!!.dateValue.time)
        }
        finish()
    }

    override val telemetryPage: String get() {
        return getString(R.string.telemetry_page_scheduling_vertical_calendar)
    }

    override fun onBackPressed() {
        returnResult()
    }

    /**
     * The selection is returned immediately, so the calendar offers no separate confirm step after
     * a tap.
     */
    val dateSelectionListener: CalendarAdapter.DateSelectionListener = object : CalendarAdapter.DateSelectionListener {
        override fun onDateSelected(date: CalendarDate) {

            mTelemetryHelper.trackAction(this@VerticalCalendarActivity, telemetryPage, getString(R.string.telemetry_action_scheduling_vertical_calendar_change_date))
            selectedDate = date
            scrollToSelectedDate()
            returnResult()
        }
    }
}
