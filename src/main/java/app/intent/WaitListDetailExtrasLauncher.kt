package app.intent

import android.content.Intent
import com.app.schedulicity.model.waitlist.WaitListModel

/**
 * Stores the wait list model in the Intent under the INTENT_WAIT_LIST_DETAIL key.
 */
class WaitListDetailExtrasLauncher(private val waitList: WaitListModel) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("INTENT_WAIT_LIST_DETAIL", waitList)
    }
}
