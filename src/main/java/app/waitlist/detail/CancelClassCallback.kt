/*
 * Handles the outcome of a class cancellation. On success, it checks whether the wait list's end
 * date lies before now and passes that expiry flag to finishCancellation. A missing end date is
 * parsed as an empty string, and any exception from parsing is logged and leaves the request
 * counted as not expired. A false outcome does nothing here.
 */
package app.waitlist.detail

import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity
import app.prefs.ErrorLogger
import app.norm.support.DateFormatter
import java.util.Date

internal class CancelClassCallback(
    private val activity: WaitListRequestClassDetailActivity,
) : Function1<Boolean, Unit> {
    override fun invoke(canceled: Boolean) {
        if (canceled) {
            val viewModel = activity.waitListRequestClassDetailViewModel
            var isExpired = false
            try {
                val endDate = viewModel.waitListModel?.endDate ?: ""
                val parsedWaitListEndDate = DateFormatter.parseDateTime(endDate)
                val now = Date()
                if (parsedWaitListEndDate < now) {
                    isExpired = true
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }

            finishCancellation(activity, isExpired, canceled)
        }
    }
}
