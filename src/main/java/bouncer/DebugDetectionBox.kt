/*
 * Holds one detection to draw: relative rect, confidence and label.
 */
package bouncer

import android.graphics.RectF

data class DebugDetectionBox(
  var rect: RectF,
  var confidence: Float,
  var label: String,
)
