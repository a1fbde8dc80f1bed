package detection

import android.graphics.RectF

/**
 * One object the card-scan model found: its box (relative to the image, 0..1), the model's
 * confidence and the index of the class it belongs to.
 */
data class Detection(val box: RectF, val score: Float, val classIndex: Int)
