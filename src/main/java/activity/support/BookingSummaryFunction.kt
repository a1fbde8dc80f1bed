package activity.support

import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import loading.LoadingDialogManager
import app.norm.support.ProfileLoader
import app.norm.support.SchedulingHelper

class BookingSummaryFunction(private val receiver: RenteNiaActivity) :
    (BookingSummaryModel) -> Unit {
    /**
     * Sets the group-booking flag and stores the summary before the booking flow starts, so the flow
     * sees both.
     */
    override fun invoke(model: BookingSummaryModel) {
        LoadingDialogManager.getInstance().dismiss()
        SchedulingHelper.getInstance().isRenteNia = true
        receiver.viewModel.summary = model
        ProfileLoader(receiver).fetchProfile()
    }
}
