package mathutils

/**
 * Linear interpolation as the lookup-table interpolator writes it: (end - start) * weight + base.
 */
object Interpolations {

    @JvmStatic
    fun interpolate(end: Float, start: Float, weight: Float, base: Float): Float = (end - start) * weight + base
}
