/*
 * Handles the result of a wait-list cancellation. It hides the loading dialog, and on success
 * checks whether the request's end date is already past before finishing the cancellation; on
 * failure it does nothing more.
 */
package app.waitlist.detail

import app.norm.support.DateFormatter
import app.prefs.ErrorLogger
import loading.LoadingDialogManager
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity
import java.util.Date

class WaitListCanceledFunction(
  private val self: WaitListRequestDetailActivity
) : (Boolean) -> Unit {
  override fun invoke(success: Boolean) {
    LoadingDialogManager.getInstance().hide()
    if (success) {
      // If reading or parsing the end date throws, the error is logged and the date counts as not
      // passed, so the cancellation still finishes.
      val endDatePassed = try {
        val end = self.waitListRequestDetailViewModel.waitListModel?.endDate.orEmpty()
        val endDate = DateFormatter.parseDateTime(end)
        endDate < Date()
      } catch (e: Exception) {
        ErrorLogger.log(e, e)
        false
      }
      finishCancellation(self, endDatePassed, true)
    }
  }
}
