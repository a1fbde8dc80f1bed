package app.image

import android.content.Context

/**
 * Converts density-independent pixels to the screen's pixels.
 */
object ImageUtil {

    @JvmStatic
    fun toPixels(dp: Float, context: Context): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
