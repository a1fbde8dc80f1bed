/*
 * Shows the cancel confirmation for a service request. When the user confirms, it records
 * telemetry and shows the loading dialog while still on the main thread, then runs
 * CancelWaitListRequestCoroutine in the view model's scope on the IO dispatcher. The group ID
 * comes from the first appointment: a null model, list or appointment gives 0, and an empty list
 * throws from first().
 */
package app.waitlist.detail

import app.viewmodel.coroutines.CancelWaitListRequestCoroutine
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity
import loading.LoadingDialogManager
import kotlinx.coroutines.launch

internal class ShowCancelServiceDialogAction(
    private val activity: WaitListRequestDetailActivity,
) : () -> Unit {
    override fun invoke() {
        val fragmentManager = activity.getSupportFragmentManager()
        showCancelConfirmation(fragmentManager) {
            activity.mTelemetryHelper.trackAction(activity, activity.getScreenName(), activity.getString(R.string.telemetry_action_cancel_wait_list_service_request))

            LoadingDialogManager.getInstance().show(activity)

            val model = activity.waitListRequestDetailViewModel
            val id = model.waitListModel?.appointments?.first()?.serviceWaitListGroupId ?: 0
            model.viewModelScope.launch(Dispatchers.IO) {
                CancelWaitListRequestCoroutine(model, id).run()
            }
        }
    }
}
