package color

import android.content.Context
import x0.c_2

object ColorResolver {
    /**
     * The colour is resolved against the context's theme before conversion to Long.
     */
    fun resolveColorLong(context: Context, colorRes: Int): Long {
        val longColor: Long =
            c_2.b(context.resources.getColor(colorRes, context.theme))
        return longColor
    }
}
