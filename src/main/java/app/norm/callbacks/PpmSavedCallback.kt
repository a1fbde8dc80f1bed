/*
 * Finishes the add/edit card screen with result 208 once a save is confirmed.
 */
package app.norm.callbacks

import android.content.Intent
import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class PpmSavedCallback(private val activity: NormAddEditCardActivity)
    : Function1<Boolean, Unit> {
    override fun invoke(saved: Boolean) {
        activity.showProgress(false)
        // When saved is false, only the progress indicator is hidden and the user stays on the
        // screen.
        if (saved) {
            activity.setResult(208, Intent())
            activity.finish()
        }
    }
}
