package app.scheduling2

import activity.support.ActivityLiveDataObserver
import android.view.View
import android.widget.TextView
import app.norm.support.BillingKeyLoader
import app.prefs.AppSession
import app.prefs.ErrorLogger
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity
import loading.LoadingDialogManager

/**
 * Handles successful fetching of BusinessInfoModel
 */
class BusinessInfoHandler(
    private val receiver: SchedulingActivity
) : (BusinessInfoModel) -> Unit {

    /**
     * The info is stored first because the title, the image and the business key below are all
     * read back from app.norm.support.SchedulingHelper.
     */
    override operator fun invoke(businessInfoModel: BusinessInfoModel) {
        // Store the business info for the current business
        app.norm.support.SchedulingHelper.getInstance().setBusinessInfo(businessInfoModel)
        // Update UI
        val name = app.norm.support.SchedulingHelper.getInstance().businessPhone
        receiver.findViewById<TextView>(R.id.textViewTitleHeader).text = name
        SchedulingHelper.setBusinessImage(receiver)
        // The locations button is only ever made visible here, never hidden. A failure in the size
        // check is logged so the steps after it still run.
        if ((businessInfoModel.getLinkedBusinessList() != null)) {
            // Show the locations button when linked businesses exist
            try {
                if (businessInfoModel.getLinkedBusinessList().size > 0) {
                    receiver.locationsButton.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }
        }
        // The public key is fetched only for a logged-in session whose processor key is exactly
        // "NK_CLEARENT".
        if (AppSession.isLoggedIn && "NK_CLEARENT" == businessInfoModel.getPaymentProcessorNameKey()) {
            BillingKeyLoader.fetchPublicKey(null)
        }
        LoadingDialogManager.getInstance().update(receiver)
        val businessKey = app.norm.support.SchedulingHelper.getInstance().businessName
        receiver.viewModel.sessionRepository.fetch(businessKey)
            .observe(receiver, ActivityLiveDataObserver(receiver))
    }
}
