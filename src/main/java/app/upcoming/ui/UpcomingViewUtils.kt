/*
 * Sets the guest chip on the upcoming appointment screen and reports whether an appointment is
 * selected.
 */
package app.upcoming.ui

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

fun updateGuestCount(activity: UpcomingAppointmentActivity, guests: Int) {
	// group icon glyph from the icon font
	activity.binding.clRenteNia.faGroupIcon.text = "\uf0c0"
	// getQuantityString chooses the plural form by guests and also fills it in as the format
	// argument.
	activity.binding.clRenteNia.chipGuests.setText(activity.resources.getQuantityString(R.plurals.number_guests, guests, guests))
}

fun hasRenteNia(activity: UpcomingAppointmentActivity) = (activity.viewModel.selectedAppointment != null)
