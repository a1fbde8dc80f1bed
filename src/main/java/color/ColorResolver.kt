/*
 * Resolves a color resource against the context's theme and returns it as a Compose Color's raw
 * Long value.
 */
package color

import android.content.Context
import androidx.compose.ui.graphics.Color

object ColorResolver {
    fun resolveColorLong(context: Context, colorRes: Int): Long {
        val longColor: Long =
            Color(context.resources.getColor(colorRes, context.theme)).value.toLong()
        return longColor
    }
}
