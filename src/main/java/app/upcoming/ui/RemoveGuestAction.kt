/*
 * Runs with the chosen guest item and its position. It logs a telemetry action first, so both
 * outcomes are tracked. It then uses the booking's paid amount to choose between an error message
 * and a cancellation dialog that carries the guest's name and the confirm and keep actions.
 */
package app.upcoming.ui

import activities.BaseActivity
import android.os.Bundle
import app.norm.support.isPositive
import app.ui.dialogs.CancelReservationDialog
import app.ui.upcoming.RemoveGuestAction
import app.ui.upcoming.KeepGuestAction
import com.app.schedulicity.R
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity
import java.math.BigDecimal

/**
 * Removes a guest from a group booking: prepaid appointments only show an error,
 * otherwise a confirmation dialog is shown.
 */
class RemoveGuestAction(private val context: UpcomingAppointmentActivity) : Function2<UpcomingModel.GuestAppointmentItem, Int, Unit> {
    override fun invoke(guestAppointmentItem: UpcomingModel.GuestAppointmentItem, position: Int) {
        context.mTelemetryHelper.trackAction(context, context.getScreenName(), context.getString(R.string.telemetry_action_upcoming_waitlist_remove_guest))

        // A missing upcoming model counts as zero paid, so the dialog is shown in that case.
        val amountPaid = context.viewModel.upcomingModel?.getAmountPaid() ?: BigDecimal.ZERO
        if (amountPaid.isPositive()) {
            context.showMessage(context.resources.getString(R.string.prepaid_appointments), BaseActivity.MessageType.ERROR)
        } else {
            val dialog = CancelReservationDialog()
            dialog.arguments = Bundle().apply {
                putString("guest_name", guestAppointmentItem.fullName)
            }
            dialog.show(context.supportFragmentManager, "javaClass")
            // This RemoveGuestAction is the imported app.ui.upcoming class, which takes the
            // context, the item and the position. Explicit imports outrank names from the same
            // package.
            dialog.onConfirmCancel = RemoveGuestAction(context, guestAppointmentItem, position)
            dialog.onKeepReservation = KeepGuestAction(context)
        }
    }
}
