/*
 * Handles the appointments returned after a booking is saved. It hides the loading dialog and
 * keeps the list as JSON in the view model's selectedDate. It then either opens the next screen
 * or, when an address was collected or this is a rebooking, sends the contact info back to the
 * user's profile through updateUserAddress on the IO dispatcher.
 */
package app.booking.review

import androidx.lifecycle.viewModelScope

import com.app.peldevik.model.account.ProfileModel
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity

import app.utils.toJson
import app.norm.support.SchedulingHelper
import loading.LoadingDialogManager

import java.util.Date

import kotlin.jvm.internal.FunctionReferenceImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bound reference to ReviewAndBookActivity.onSaveBooking taking the saved appointments.
 */
class SaveBookingHandler(private val activity: ReviewAndBookActivity) : (List<UpcomingModel>) -> Unit {

    override fun invoke(date: List<UpcomingModel>) {
        val receiver = activity

        LoadingDialogManager.getInstance().hide()
        receiver.viewModel.selectedDate = date.toJson()

        // With no address to save and no rebooking, the flow ends by opening the next screen, and
        // no profile update is made.
        if (!SchedulingHelper.getInstance().isAddressCollected && !receiver.viewModel.isRebooking) {
            receiver.openNextScreen()
            return
        }

        with(receiver.viewModel) {
            LoadingDialogManager.getInstance().hide()
            val profileModel = ProfileModel().apply {
                // The contact info comes from the original summary's client profile, and an empty
                // ContactInfoModel is used when any link is null. The username is the helper's
                // client email.
                contactInfo = receiver.viewModel.originalBookingSummary?.clientProfile?.contactInfo ?: ContactInfoModel()
                username = SchedulingHelper.getInstance().clientProfile.contactInfo.run { email }
            }
            // Launched in viewModelScope, so the update runs off the main thread and is tied to
            // the view model's lifetime.
            viewModelScope.launch(Dispatchers.IO) {
                updateUserAddress(profileModel)
            }
        }
    }
}
