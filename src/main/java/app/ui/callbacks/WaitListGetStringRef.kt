package app.ui.callbacks

import com.app.schedulicity.ui.activity.waitlist.WaitListActivity

// Resolves a string resource through the wait list activity.
class WaitListGetStringRef(
    private val activity: WaitListActivity
) : (Int) -> String {
    /**
     * The value must be an existing string resource id, or getString throws.
     */
    override fun invoke(value: Int): String {
        return activity.getString(value)
    }

}
