/*
 * Dismisses the loading dialog and hands the chosen business to the activity's coordinator, which
 * opens scheduling for it.
 */
package app.scheduling

import android.os.Bundle
import loading.LoadingDialogManager
import com.app.peldevik.model.scheduling.BusinessModel
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationListingActivity

class BusinessSelectedHandler(
    private val receiver: BusinessLocationListingActivity
) : (BusinessModel) -> Unit {
    override fun invoke(business: BusinessModel) {
        LoadingDialogManager.getInstance().dismiss()
        val bundle = Bundle()
        bundle.putSerializable("info", business)
        receiver.coordinator.openSchedulingWithBusiness(business)
    }
}
