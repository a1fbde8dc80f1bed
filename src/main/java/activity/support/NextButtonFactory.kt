/*
 * Builds the Next button for an AndroidView with style 0, the given enabled state, a localized
 * label and an accessibility description. Its click handler saves telemetry before processing the
 * attempt.
 */
package activity.support

import android.content.Context
import com.app.schedulicity.R
import com.app.schedulicity.ui.components.CustomButton
import og.setOnSafeClickListener

class NextButtonFactory(
    private val enabled: Boolean,
    private val onSaveTelemetry: () -> Unit,
    private val onProcessAttempt: () -> Unit,
) : (Context) -> CustomButton {
    override fun invoke(context: Context): CustomButton {
        return CustomButton(context, null).apply {
            setStyle(0)
            // This sets only the starting state; later changes arrive through ButtonEnableUpdater.
            setEnable(enabled)
            setText(context.getString(R.string.btn_next))
            contentDescription = "Next button"
            setOnSafeClickListener(
                SafeClickHandler(
                    onSaveTelemetry,
                    onProcessAttempt
                )
            )
        }
    }
}
