/*
 * Wraps the detail activity's getString, so callers can resolve string resource IDs through a
 * plain function.
 */
package app.waitlist.detail

import com.app.schedulicity.ui.activity.waitlist.detail.WaitListRequestDetailActivity

internal class GetStringFunction(
    private val activity: WaitListRequestDetailActivity,
) : Function1<Int, String> {
    override fun invoke(id: Int): String {
        return activity.getString(id)
    }
}
