package painter

import a1.f_2
import c2.h_2
import y0.d0_2
import y0.t_2

/**
 * Base class for content that draws itself into an [f_2] draw scope.
 */
abstract class Painter {
    /**
     * Intrinsic size of the content drawn by this [Painter].
     */
    abstract val intrinsicSize: x0.g_2

    private var alpha: Float = 1.0f

    private var colorFilter: t_2? = null

    /** Scope used for drawing, created on first use. */
    private var drawScope: d0_2? = null

    private var drawFlag: Boolean = false

    private var layoutDirection: h_2 = h_2.Ltr

    /**
     * Paints the [Painter] into the given draw scope.
     *
     * To be overridden and implemented by subclasses
     */
    abstract fun f_2.onDraw()

    /**
     * This lambda is built once per instance, so every draw reuses the same function object.
     */
    private val drawLambda: f_2.() -> Unit = { onDraw() }

    /** Returns the draw scope, creating it on first use. */
    fun getDrawScope(): d0_2 {
        // The scope is created on the first call and cached. Later calls return the same instance.
        return drawScope ?: y0.f_2().also {
            drawScope = it
        }
    }

    /**
     * Returns whether this [Painter] applies the given color filter itself.
     */
    open fun applyColorFilter(colorFilter: t_2?): Boolean = false

    /**
     * Returns whether this [Painter] applies the given alpha itself.
     */
    open fun applyAlpha(alpha: Float): Boolean = false
}
