package fonts

import android.content.Context
import android.graphics.Typeface
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads the app's fonts from assets ("fonts/Graphik-Medium.otf", ...) once per path and keeps
 * them, so each list row doesn't read the font file again.
 */
object FontLoader {

    @JvmField
    val instance: FontLoader = this

    private val cache = ConcurrentHashMap<String, Typeface>()

    @JvmStatic
    fun loadTypeface(path: String, context: Context): Typeface =
        cache.getOrPut(path) { Typeface.createFromAsset(context.applicationContext.assets, path) }

    @JvmStatic
    fun load(path: String, context: Context): Typeface = loadTypeface(path, context)

    @JvmStatic
    fun loadFont(path: String, context: Context): Typeface = loadTypeface(path, context)

    @JvmStatic
    fun getTypeface(path: String, context: Context): Typeface = loadTypeface(path, context)

    @JvmStatic
    fun get(path: String, context: Context): Typeface = loadTypeface(path, context)

    @JvmStatic
    fun typeface(path: String, context: Context): Typeface = loadTypeface(path, context)
}
