/*
 * Shows the cancel confirmation for a class request. When the user confirms, it records the
 * telemetry action and runs CancelWaitListRequestTask in the view model's scope on the IO
 * dispatcher, so the work leaves the main thread and stops if the view model is cleared. Unlike
 * the service variant, it shows no loading dialog.
 */
package app.waitlist.detail

import app.viewmodel.coroutines.CancelWaitListRequestTask
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestClassDetailActivity
import kotlinx.coroutines.launch

internal class ShowCancelClassDialogAction(
    private val activity: WaitListRequestClassDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val fragmentManager = activity.getSupportFragmentManager()
        showCancelConfirmation(fragmentManager) {
            activity.mTelemetryHelper.trackAction(activity, activity.getScreenName(), activity.getString(R.string.telemetry_action_cancel_wait_list_class_request))

            val model = activity.waitListRequestClassDetailViewModel
            model.viewModelScope.launch(Dispatchers.IO) {
                CancelWaitListRequestTask(model)()
            }
        }
    }
}
