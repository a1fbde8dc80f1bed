/*
 * Handles the outcome of creating a wait list request. The loading dialog is hidden in every case.
 * Only on success is the wait list screen finished and MainActivity started with extras that ask
 * it to show appointments and wait list requests.
 */
package app.ui.callbacks

import android.content.Intent
import com.app.schedulicity.ui.activity.main.MainActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import loading.LoadingDialogManager

// After a wait list request was created, returns to the main screen showing the requests.
class WaitListRequestCreateRef(
    private val activity: WaitListActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LoadingDialogManager.getInstance().hide()
        if (!success) {
            return
        }
        activity.finish()
        val intent = Intent(activity, MainActivity::class.java)
        intent.putExtra("SHOW_APPOINTMENTS", true)
        intent.putExtra("SHOW_WAIT_LIST_REQUESTS", true)
        // CLEAR_TOP lets an existing MainActivity in the task come forward, with the activities
        // above it cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.coordinator.navigator.activity
            .startActivity(intent)
    }

}
