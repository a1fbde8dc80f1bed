/*
 * Handles the edit-card tap: it records a telemetry action for the review-and-book screen, then
 * asks the coordinator to open the payment screen for a result.
 */
package app.booking.review

import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity

class EditCardAction(
    private val activity: ReviewAndBookActivity
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.getScreenName(),
            activity.getString(R.string.telemetry_action_review_and_book_edit_card)
        )

        activity.coordinator.openPaymentForResult(true, false)
    }
}
