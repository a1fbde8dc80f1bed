/*
 * Handles the edit-address tap on the review-and-book screen. It logs a telemetry action, then
 * copies the stored address into a ContactInfoModel through buildContactInfo. It puts that model
 * into an intent for AddressActivity and launches the intent through the navigator activity's
 * result contract, so the edited address can come back as a result.
 */
package app.booking.review

import android.content.Intent
import app.intent.ContactInfoExtrasLauncher
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.AddressActivity

class EditAddressAction(
    private val activity: ReviewAndBookActivity
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.getScreenName(),
            activity.getString(R.string.telemetry_action_review_and_book_edit_address)
        )

        val coordinator = activity.coordinator
        val contactInfoModel = buildContactInfo()
        val navigatorActivity = coordinator.navigator.activity
        val resultContract = navigatorActivity.resultContract
        val contactInfoExtras = ContactInfoExtrasLauncher(contactInfoModel, true)
        val intent = Intent(
            navigatorActivity,
            AddressActivity::class.java
        )
        // The extras must be written into the intent before the launch; anything added afterwards
        // would not reach AddressActivity.
        contactInfoExtras.invoke(intent)
        resultContract.launch(intent, null)
    }
}
