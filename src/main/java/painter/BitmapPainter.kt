package painter

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap

/**
 * A [Painter] that draws an [ImageBitmap].
 *
 * @param image The bitmap to draw
 * @param srcOffset Optional position within [image] to source from, defaults to the origin
 * @param srcSize Optional dimensions of the [image] to draw within the destination drawing region
 */
class BitmapPainter(
    val image: ImageBitmap,
    val srcOffset: IntOffset = IntOffset.Zero,
    val srcSize: IntSize = IntSize(image.width, image.height)
) : Painter() {

    private var alpha: Float = 1.0f
    private var colorFilter: ColorFilter? = null
    private val size: IntSize

    init {
        // The offsets must be non-negative, each srcSize component must be non-negative, and the
        // source region must lie within the image bounds. Anything else throws IllegalArgumentException
        // when the painter is constructed.
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 &&
                    srcSize.width >= 0 && srcSize.height >= 0 &&
                    srcOffset.x + srcSize.width <= image.width &&
                    srcOffset.y + srcSize.height <= image.height
        )
        size = srcSize
    }

    /**
     * Returning true tells the caller this painter applies the alpha itself. The stored value is
     * handed to the bitmap draw call in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    /**
     * Returning true means the filter is applied here, in onDraw, rather than by the caller. Null
     * clears it.
     */
    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * This is fixed from srcSize at construction. It does not depend on the draw scope's size.
     */
    override val intrinsicSize: Size
        get() = size.toSize()

    override fun DrawScope.onDraw() {
        // The source region is drawn scaled to the full size of the draw scope.
        drawImage(
            image, srcOffset, srcSize,
            dstSize = IntSize(this.size.width.roundToInt(),
                    this.size.height.roundToInt()),
            alpha = this@BitmapPainter.alpha, colorFilter = this@BitmapPainter.colorFilter
        )
    }

    /**
     * Only image, srcOffset and srcSize are compared. Painters that differ only in alpha or
     * colorFilter are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false

        return true
    }

    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        return result
    }

    override fun toString(): String {
        return "BitmapPainter(image=$image, srcOffset=$srcOffset, srcSize=$srcSize)"
    }
}
