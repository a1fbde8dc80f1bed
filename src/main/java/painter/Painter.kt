package painter

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.geometry.Size

/**
 * Base class for content that draws itself into a [DrawScope].
 */
abstract class Painter {
    /**
     * Intrinsic size of the content drawn by this [Painter].
     */
    abstract val intrinsicSize: Size

    private var alpha: Float = 1.0f

    private var colorFilter: ColorFilter? = null

    /** Scope used for drawing, created on first use. */
    private var drawScope: Paint? = null

    private var drawFlag: Boolean = false

    private var layoutDirection: LayoutDirection = LayoutDirection.Ltr

    /**
     * Paints the [Painter] into the given draw scope.
     *
     * To be overridden and implemented by subclasses
     */
    abstract fun DrawScope.onDraw()

    /**
     * This lambda is built once per instance, so every draw reuses the same function object.
     */
    private val drawLambda: DrawScope.() -> Unit = { onDraw() }

    /** Returns the draw scope, creating it on first use. */
    fun getDrawScope(): Paint {
        // The scope is created on the first call and cached. Later calls return the same instance.
        return drawScope ?: Paint().also {
            drawScope = it
        }
    }

    /**
     * Returns whether this [Painter] applies the given color filter itself.
     */
    open fun applyColorFilter(colorFilter: ColorFilter?): Boolean = false

    /**
     * Returns whether this [Painter] applies the given alpha itself.
     */
    open fun applyAlpha(alpha: Float): Boolean = false
}
