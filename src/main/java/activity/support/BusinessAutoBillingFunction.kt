/*
 * Handles the auto-billing summary for a group booking by dismissing the loading dialog and
 * branching on the model's active flag.
 */
package activity.support

import android.content.Intent
import com.app.peldevik.model.account.AutoBillingSummaryModel
import com.app.schedulicity.ui.activity.extras.ExtrasActivity
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import loading.LoadingDialogManager
import app.norm.support.BookingNavigator
import app.norm.support.SchedulingHelper

// Opens the extras review screen when auto-billing applies, otherwise continues the booking flow.
class BusinessAutoBillingFunction(private val receiver: RenteNiaActivity) :
    (AutoBillingSummaryModel) -> Unit {
    override fun invoke(model: AutoBillingSummaryModel) {
        LoadingDialogManager.getInstance().dismiss()
        if (model.HasActiveAutoBilling) {
            // The session, group-booking flag and auto-billing flag are written to the shared
            // helper before the extras screen is launched.
            SchedulingHelper.getInstance().classSession = receiver.viewModel.session
            SchedulingHelper.getInstance().isRenteNia = true
            SchedulingHelper.getInstance().setAutoBilling(true)
            val intent = Intent(receiver, ExtrasActivity::class.java)
            intent.putExtra("target", "review")
            val navigator = receiver.coordinator.navigator
            navigator.activity.startActivity(intent)
            navigator.slideInFromLeft()
        } else {
            // Without active auto-billing, none of these shared flags are set here, and navigation
            // goes straight to booking.
            BookingNavigator.getInstance().navigateToBooking(receiver)
        }
    }
}
