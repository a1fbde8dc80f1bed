/*
 * Writes each filter screen's result into three places: activity fields, search-filter entries
 * through setSearchFilter, and the matching filter button's label and active state. The button
 * therefore matches the filter sent with the search. Every result code, an unknown one included,
 * still falls through to resetting pageIndex and calling refreshSearchResults.
 */
package app.scheduling

import androidx.activity.result.ActivityResult
import app.resources.ViewIds
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity
import com.app.schedulicity.ui.activity.smart_search.TimeSearchFilterActivity
import com.app.schedulicity.ui.controls.SmartSearchFilterButton
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Applies a filter screen's result by result code: 1 is date, 2 is time and 3 is price; then
 * resets paging and reruns the search.
 */
class SearchFilterResultHandler(
    val activity: BusinessLocationListingActivity
) : (ActivityResult) -> Unit {
    override fun invoke(activityResult: ActivityResult) {
        when (activityResult.resultCode) {
            1 -> {
                // A missing extra defaults to 0, and non-positive values are dropped. Absent data,
                // an absent extra and epoch 0 therefore all clear the date.
                activity.selectedDate = activityResult.data?.getLongExtra("INTENT_EXTRA_KEY_DATE_EPOCH", 0L)
                    ?.takeIf { it > 0L }?.let { Date(it) }
                val validFilter = activity.selectedDate?.let {
                    // The data-model pattern comes from a string resource, and Locale.US keeps
                    // digits and month names independent of the device locale.
                    SimpleDateFormat(activity.getString(R.string.search_filter_date_format_data_model), Locale.US).format(it)
                }
                activity.setSearchFilter("startDate", validFilter)
                // numDays is "1" only when a start date exists; otherwise null is passed for it as
                // well as for startDate.
                activity.setSearchFilter("numDays", validFilter?.let { "1" })
                if (activity.selectedDate != null) {
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_date_filter).isActiveFilter = true
                    // The button shows the chosen day as abbreviated weekday, abbreviated month
                    // and day of month.
                    activity.selectedDate?.let { d -> activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_date_filter).text = SimpleDateFormat("EEE, MMM d", Locale.US).format(d) }
                } else {
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_date_filter).isActiveFilter = false
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_date_filter).text = activity.getString(R.string.date)
                }
            }
            2 -> {
                // Both stay null unless a TimeFilter arrives, so those are the values written to
                // the search filters in that case.
                var startTime: String? = null
                var endTime: String? = null
                val data = activityResult.data
                if (data != null) {
                    val filter = data.getSerializableExtra("INTENT_EXTRA_KEY_TIME_FILTER")
                    // Only a TimeFilter updates timeFilter and the button. Non-null data without
                    // one leaves the button and field as they were. The button is reset only when
                    // data is null.
                    if (filter is TimeSearchFilterActivity.TimeFilter) {
                        activity.timeFilter = filter
                        activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_time_filter).setText(filter.labelRes)
                        activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_time_filter).isActiveFilter = true
                        startTime = filter.startTime
                        endTime = filter.endTime
                    }
                } else {
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_time_filter).setText(R.string.time)
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_time_filter).isActiveFilter = false
                    activity.timeFilter = null
                }

                activity.setSearchFilter("startTime", startTime)
                activity.setSearchFilter("endTime", endTime)
            }
            3 -> {
                activityResult.data?.let {
                    // The minimum price is kept in minPrice and the maximum in
                    // maxPrice. A missing extra gives -1, and null data keeps the previous
                    // values.
                    activity.minPrice = it.getIntExtra("INTENT_EXTRA_KEY_MIN_PRICE_RANGE", -1)
                    activity.maxPrice = it.getIntExtra("INTENT_EXTRA_KEY_MAX_PRICE_RANGE", -1)
                }

                // -1 marks an unset bound. For example, min 20 and max -1 send minPrice "20" and
                // null for maxPrice.
                activity.setSearchFilter("minPrice", activity.minPrice.takeIf { it > -1 }?.toString())
                activity.setSearchFilter("maxPrice", activity.maxPrice.takeIf { it > -1 }?.toString())

                // The button goes inactive only when both bounds are unset.
                if (activity.minPrice <= -1 && activity.maxPrice <= -1 ) {
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_price_filters).isActiveFilter = false
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_price_filters).text = activity.getString(R.string.price)
                } else {
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_price_filters).isActiveFilter = true
                    // An unset bound is shown as "0" for the minimum or "100+" for the maximum.
                    // Min -1 with max 50 gives "0" and "50"; min 20 with max -1 gives "20" and
                    // "100+".
                    val minText = if (activity.minPrice > -1) activity.minPrice.toString() else 0.toString()
                    val maxText = if (activity.maxPrice > -1) activity.maxPrice.toString() else "100+"
                    activity.findViewById<SmartSearchFilterButton>(ViewIds.main_location_price_filters).text =
                        activity.getString(R.string.format_price_range_filter, minText, maxText)
                }
            }
        }
        // and refresh the search, with the filter just chosen
        // Paging restarts from zero before the search is rerun.
        activity.pageIndex = 0
        activity.refreshSearchResults()
    }
}
