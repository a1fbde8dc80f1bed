/*
 * Callback for a finished profile update: it hides the shared loading dialog and moves the
 * review-and-book activity to its next screen, ignoring the returned profile.
 */
package app.booking.review

import com.app.peldevik.model.account.ProfileModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import loading.LoadingDialogManager

class UpdateUserAddressFunction(private val activity: ReviewAndBookActivity) : (ProfileModel) -> Unit {
    override fun invoke(profileModel: ProfileModel) {
        LoadingDialogManager.getInstance().hide()
        activity.openNextScreen()
    }
}
