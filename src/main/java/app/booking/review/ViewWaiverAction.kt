/*
 * Handles the waiver tap: it logs telemetry, then asks the navigator to start OnlineWaiverActivity
 * with INTENT_EXTRA_READ_ONLY set to true. Unlike the address and message actions, it uses no
 * result contract, so nothing is returned to this screen.
 */
package app.booking.review

import android.content.Intent
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.OnlineWaiverActivity

class ViewWaiverAction(
    private val activity: ReviewAndBookActivity
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.getScreenName(),
            activity.getString(R.string.telemetry_action_review_and_book_waiver)
        )

        val navigator = activity.coordinator.navigator
        navigator.startActivityUnlessSelf(
            Intent(
                navigator.activity, OnlineWaiverActivity::class.java
            )
                .putExtra("INTENT_EXTRA_READ_ONLY", true)
        )
    }
}
