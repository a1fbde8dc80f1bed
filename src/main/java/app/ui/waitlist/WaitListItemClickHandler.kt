/*
 * Handles a tap on a wait-list item by sending a telemetry click event and opening a detail screen
 * through the fragment's resultContract. Items with isWaitListEntry open the class detail activity
 * and send the classes action; all others open the service detail activity and send the services
 * action. In each case a matching launcher fills the intent's extras before launch.
 */
package app.ui.waitlist

import android.content.Intent
import app.intent.WaitListClassDetailExtrasLauncher
import app.intent.WaitListDetailExtrasLauncher
import com.app.schedulicity.R
import com.app.schedulicity.model.waitlist.WaitListModel
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity

class WaitListItemClickHandler(private val waitListFragment: WaitListFragment) : Function1<WaitListModel, Unit> {
    override fun invoke(waitListModel: WaitListModel) {
        // Without a host activity the tap is ignored: no telemetry is sent and no screen opens.
        val hostActivity = waitListFragment.activity ?: return
        if (waitListModel.isWaitListEntry) {
            waitListFragment.telemetryTracker?.sendClickEvent(
                hostActivity,
                waitListFragment.pageName,
                waitListFragment.getString(R.string.telemetry_action_viewing_waitlist_details_classes)
            )
            val intent = Intent(
                waitListFragment.requireContext(),
                WaitListRequestClassDetailActivity::class.java
            )
            WaitListClassDetailExtrasLauncher(waitListModel).invoke(intent)
            // Launching through resultContract delivers the detail screen's outcome to
            // WaitListResultHandler.
            waitListFragment.resultContract.launch(intent)
        } else {
            waitListFragment.telemetryTracker?.sendClickEvent(
                hostActivity,
                waitListFragment.pageName,
                waitListFragment.getString(R.string.telemetry_action_viewing_waitlist_details_services)
            )
            val intent = Intent(
                waitListFragment.requireContext(),
                WaitListRequestDetailActivity::class.java
            )
            WaitListDetailExtrasLauncher(waitListModel).invoke(intent)
            waitListFragment.resultContract.launch(intent)
        }
    }
}
