/*
 * Zero-argument action that calls activity.validateAndSubmit with true.
 */
package app.norm.callbacks

import com.app.schedulicity.ui.activity.norm.NormAddEditCardActivity

class ProgressShowAction(private val activity: NormAddEditCardActivity) : () -> Unit {
    override fun invoke() {
        activity.validateAndSubmit(true)
    }
}
