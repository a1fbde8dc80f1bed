package color

import android.content.Context
import androidx.compose.ui.graphics.ColorKt

object ColorResolver {
    /**
     * The colour is resolved against the context's theme before conversion to Long.
     */
    fun resolveColorLong(context: Context, colorRes: Int): Long {
        val longColor: Long =
            ColorKt.b(context.resources.getColor(colorRes, context.theme))
        return longColor
    }
}
