/*
 * Re-applies a fixed enabled flag to an existing button as the AndroidView update step.
 */
package activity.support

import com.app.schedulicity.ui.components.CustomButton

class ButtonEnableUpdater(private val enabled: Boolean) : (CustomButton) -> Unit {
    override fun invoke(button: CustomButton) {
        button.setEnable(enabled)
    }
}
