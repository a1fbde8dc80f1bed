/*
 * Handles the message tap for a wait-list booking. It logs telemetry, then opens
 * WaitListMessageActivity through the navigator activity's result contract. The text currently
 * shown in the alrMessage row goes along, so the message screen starts from it.
 */
package app.booking.review

import android.content.Intent
import android.os.Bundle
import app.intent.BundleExtrasLauncher1
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.waitlist.WaitListMessageActivity

class MessageWaitListAction(
    private val activity: ReviewAndBookActivity
) : () -> Unit {
    override fun invoke() {
        activity.mTelemetryHelper.trackAction(
            activity,
            activity.getScreenName(),
            activity.getString(R.string.telemetry_action_review_and_book_message)
        )

        // putString accepts null, so an empty secondary text is passed as a null extra rather than
        // failing.
        val bundle = Bundle().apply {
            putString(
                "INTENT_EXTRA_MESSAGE",
                activity.binding.alrMessage.secondaryText
            )
        }
        val navigatorActivity = activity.coordinator.navigator.activity
        val resultContract = navigatorActivity.resultContract
        val messageExtras = BundleExtrasLauncher1(bundle)
        val intent = Intent(
            navigatorActivity,
            WaitListMessageActivity::class.java
        )
        // The bundle is copied into the intent before the launch, because extras added afterwards
        // would not be sent.
        messageExtras.invoke(intent)
        resultContract.launch(intent, null)
    }
}
