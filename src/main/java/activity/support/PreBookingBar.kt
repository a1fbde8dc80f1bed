/*
 * Lays out an elevated bottom surface with a separator and a padded, full-width column that hosts
 * a classic Android button through AndroidView. The factory creates the button, and the updater
 * keeps its enabled state in step with the parameter.
 */
package activity.support

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ui.components.SeparatorLine

// Bottom bar with the Next button; a click saves the group telemetry, then processes the pre-booking attempt.
@Composable
fun renderPreBookingBar(
    enabled: Boolean,
    processPreBookingAttempt: () -> Unit,
    saveGroupTelemetry: () -> Unit,
) {
    Surface(color = MaterialTheme.colors.background, elevation = 4.dp) {
        SeparatorLine()
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight()
                .defaultMinSize(minHeight = 48.dp)
                .padding(horizontal = 16.dp, vertical = 12.dp)
        ) {
            AndroidView(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                factory = NextButtonFactory(
                    enabled = enabled,
                    onSaveTelemetry = saveGroupTelemetry,
                    onProcessAttempt = processPreBookingAttempt
                ),
                update = ButtonEnableUpdater(enabled)
            )
        }
    }
}
