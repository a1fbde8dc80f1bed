package app.intent

import android.content.Intent
import com.app.schedulicity.model.waitlist.WaitListModel

/**
 * Stores the wait list model under INTENT_WAIT_LIST_CLASS_DETAIL, a key distinct from the plain
 * detail launcher's.
 */
class WaitListClassDetailExtrasLauncher(private val waitList: WaitListModel) : Function1<Intent, Unit> {
    override fun invoke(intent: Intent) {
        intent.putExtra("INTENT_WAIT_LIST_CLASS_DETAIL", waitList)
    }
}
