/*
 * Provides composable parts of the group-booking screen as extensions of the activity, so they
 * read its view model, intent and toolbar binding directly. The client row and toolbar wrap
 * classic views through AndroidView and fill them in their update blocks. The guest section and
 * counter feed form state into GuestList and GuestCountPicker. setStepVisibility writes back into
 * uiState, which the client row reads to toggle its bottom border.
 */
package activity.support

import android.view.LayoutInflater
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.app.schedulicity.R
import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.scheduling.BusinessImageModel
import com.app.schedulicity.model.scheduling.ClassSessionModel
import com.app.schedulicity.ui.activity.group_booking.RenteNiaActivity
import kotlinx.coroutines.CoroutineScope
import app.prefs.ErrorLogger
import app.norm.support.PhoneFormatter
import app.norm.support.SchedulingHelper
import app.binding.AppBarBinding
import app.guests.GuestCountPicker
import app.rentenia.guest.GuestList

/**
 * Fills the avatar row from the current profile each time update runs; a profile without an image
 * gets an empty avatar value.
 */
@Composable
fun RenteNiaActivity.renderClientRow() {
    AndroidView(
        factory = AvatarRowFactory, modifier = Modifier.fillMaxWidth().wrapContentHeight(), update = { row ->
            row.showBottomBorder(viewModel.uiState.value.showBottomSeparator)
            val clientProfile: ProfileModel = viewModel.uiState.value.profile
            if (clientProfile.getImage() != null) {
                val image: BusinessImageModel = clientProfile.getImage()!!
                // The URL is the "http:" prefix, then the image path, then the file name, with no
                // separator added between them.
                row.setAvatar("http:" + image.path + image.fileName)
            } else {
                row.setAvatar("")
            }
            try {
                // The secondary text is the formatted phone, a vertical bar, then the username. If
                // reading contact info or formatting throws, the exception is logged and the row
                // keeps its previous text.
                row.text = clientProfile.getContactInfo().fullName
                row.secondaryText = (
                    PhoneFormatter.formatUsPhone(clientProfile.getContactInfo().phone)
                            + " | "
                            + clientProfile.getUsername()
                )
            } catch (e: Exception) {
                ErrorLogger.log(e, e)
            }
        })
}
/**
 * GuestList gets one less than numOfGuests, so a value of 3 gives 2. When that result is 0, the
 * client row's bottom separator is turned on.
 */
@Composable
fun RenteNiaActivity.renderGuestSection(coroutineScope: CoroutineScope, scrollState: ScrollState) {
    val guestContent = viewModel.formState.value.numOfGuests - 1
    setStepVisibility(guestContent == 0)
    GuestList(guestContent, viewModel, coroutineScope, scrollState, )
}

/**
 * The picker maximum is the business group limit plus one, capped by the session's open slots
 * (slots minus taken minus waitlisted). For example, a limit of 4 gives 5, and 10 slots with 6
 * taken and 1 waitlisted leaves 3, so the maximum is 3. With no session there is no cap, and with
 * no business info the base limit is 0.
 */
@Composable
fun RenteNiaActivity.renderGuestCounter() {
    val session =
        intent.getSerializableExtra("infoDetail") as ClassSessionModel?
    val businessInfo = SchedulingHelper.getInstance().businessInfo
    var maxCustomers: Int = 0
    if (businessInfo != null) {
        maxCustomers = businessInfo.getRenteNiaCustomerMax() + 1
    }
    GuestCountPicker(
        maxCustomers = if (session != null && maxCustomers > (session.getSlots()
                    - session.getSlotsTaken() - session.getWaitlistSlotsTaken())
        ) session.getSlots() - session.getSlotsTaken() - session.getWaitlistSlotsTaken() else maxCustomers,
        selectedCount = viewModel.formState.value.numOfGuests,
        onCountChanged = viewModel::setNoOfGuests
    )
}

/**
 * The factory inflates the app bar and stores its binding on the activity. update reads that
 * binding back, so it relies on the factory having run first, then sets the title and routes the
 * back area to onBackPressed.
 */
@Composable
fun RenteNiaActivity.renderToolbar() {
    AndroidView(
        factory = { ctx ->
            toolbarBinding = AppBarBinding.bind(
                LayoutInflater.from(ctx).inflate(R.layout.layout_appbar, null, false)
            )
            toolbarBinding!!.root
        },
        update = { appBar ->
            val binding = toolbarBinding!!
            val handleBackPress = BackPressedFunction(this)
            binding.titleTextView.setText(
                appBar.context.getString(R.string.group_booking)
            )
            binding.backLayout.setOnClickListener { handleBackPress() }
        }
    )
}

/**
 * Replaces uiState with a copy in which only showBottomSeparator changes, so readers observe a new
 * value.
 */
fun RenteNiaActivity.setStepVisibility(visible: Boolean) {
    viewModel.uiState.value = viewModel.uiState.value.copy(showBottomSeparator = visible)
}
