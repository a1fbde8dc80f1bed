/*
 * Reacts to a detail screen's result. With result code 100 and data present, it shows a warning
 * banner for an expired request or a success banner for a cancellation, then refreshes the list.
 */
package app.ui.waitlist

import androidx.activity.result.ActivityResult
import activities.BaseActivity.MessageType
import app.norm.support.showBanner
import com.app.schedulicity.R

class WaitListResultHandler(private val waitListFragment: WaitListFragment) : Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        // Any other result code, or a result without data, returns before any banner or refresh.
        if (result.resultCode != 100) return
        val data = result.data ?: return

        // The expired flag defaults to false, so data without this extra takes the
        // cancellation-success branch.
        val isWaitListExpired = data.getBooleanExtra("INTENT_WAIT_LIST_EXPIRED", false)

        if (isWaitListExpired) {
            val messageString =
                waitListFragment.resources.getString(R.string.wait_list_request_expired)

            waitListFragment.showBanner(messageString, MessageType.WARNING)

        } else {

            val messageString =
                waitListFragment.resources.getString(R.string.wait_list_request_success_cancellation)

            waitListFragment.showBanner(messageString, MessageType.SUCCESS)

        }
        waitListFragment.refresh()
    }
}
