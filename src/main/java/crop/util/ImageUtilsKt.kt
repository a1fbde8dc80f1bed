@file:JvmName("ImageUtilsKt")
package crop.util

import activation.normalizeScores
import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.RemoteException
import android.util.Log
import android.util.Size
import android.util.SizeF
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.content.FileProvider
import app.viewmodel.coroutines.boxArea
import app.viewmodel.coroutines.boxOf
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import detection.Detection
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.file.Files
import java.nio.file.Paths
import kotlin.math.exp
import kotlin.math.max
import kotlin.math.min
import kotlin.math.round
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

lateinit var dispatcher: kotlinx.coroutines.CoroutineDispatcher

lateinit var imageLoader: coil.ImageLoader

// Delegate used to build camera updates; stays null until it is set
@JvmField
var cameraUpdateFactory: com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate? = null

/**
 * Every log helper below prefixes its name with this tag.
 */
fun tag(name: String): String = "TransportRuntime.$name"

/**
 * Retrieves a color by the [resourceId] set in the resources for the given [receiver]  current theme.
 */
@ColorInt
fun getColorResource(receiver: Context, @ColorRes resourceId: Int): Int =
    androidx.core.content.ContextCompat.getColor(receiver, resourceId)

/**
 * Retrieves a drawable by the [resourceId] set in the resources for the given [Context].
 */
fun getDrawableResource(receiver: Context, @DrawableRes resourceId: Int): Drawable? =
    receiver.getDrawable(resourceId)

/**
 * Retrieves a float by the [resourceId] set in the resources for the given [Context].
 */
fun getFloatResource(receiver: Context, @DimenRes resourceId: Int): Float {
    val typedValue = TypedValue()
    receiver.resources.getValue(resourceId, typedValue, true)
    // Only a float-typed resource is accepted; references are resolved first, and any other type
    // throws NotFoundException.
    if (typedValue.type == TypedValue.TYPE_FLOAT) {
        return typedValue.float
    } else {
        throw Resources.NotFoundException(
            "Resource ID #0x ${Integer.toHexString(resourceId)}" + " type #0x${
                Integer.toHexString(
                    typedValue.type
                )
            }" + " is not valid"
        )
    }
}

/**
 * Creates a duration from [millis] in milliseconds.
 */
fun millisToDuration(millis: Int) = (millis.toDouble() * 1000).toDuration(DurationUnit.MICROSECONDS)

/**
 * Hides a view.
 */
fun View.hide() = setVisible(false)

/**
 * Shows a hidden view.
 */
fun View.show() = setVisible(true)

/**
 * Sets a view's visibility.
 */
fun View.setVisible(visible: Boolean) {
    // GONE also frees the view's layout space, unlike INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/**
 * Sets the drawable with [resourceId] and starts it when it is animatable.
 */
fun ImageView.setAnimatedDrawable(@DrawableRes resourceId: Int) {
    // A null drawable clears the image and nothing is started.
    getDrawableResource(this.context, resourceId).also {
        this.setImageDrawable(it)
        if (it is Animatable) {
            it.start()
        }
    }
}

/**
 * Sets the drawable with [resourceId] on this view.
 */
fun ImageView.setDrawableResource(@DrawableRes resourceId: Int) {
    this.setImageDrawable(getDrawableResource(this.context, resourceId))
}

/**
 * Sets the text size of this view in pixels from the dimension resource [value].
 */
fun TextView.setTextSizeDimen(
    @DimenRes value: Int
) {
    this.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        this.resources.getDimension(value)
    )
}


/**
 * Sigmoid activation function
 */
fun Float.sigmoid(): Float {
    // Large negative inputs make exp overflow to Infinity, which yields 0f rather than NaN.
    // sigmoid(0) = 0.5.
    return 1.0f / (1.0f + exp(-this))
}

/**
 * For each value, consider only those overlapping windows that have IoU >= iouThresh.
 * NMS deletes ("suppresses") overlapping items for a cleaner result
 */
fun nonMaxSuppression(
    bboxes: Array<FloatArray>,  // [N,4] in (x1, y1, x2, y2)
    scores: FloatArray,         // [N,]
    iouThresh: Float,
    maxOut: Int?,
): ArrayList<Int> {
    // Only the 200 highest scores are ever considered; lower-scoring boxes are dropped without
    // comparison. An empty scores array returns an empty list.
    var top200 = (0..scores.size - 1).sortedByDescending { scores[it] }.take(200)
        .toMutableList()
    val keep = ArrayList<Int>()
    while (top200.isNotEmpty()) {
        val i = top200.removeAt(0)
        keep.add(i)
        // The check runs after each add, so a maxOut of zero or less never matches and every
        // surviving box is kept.
        if (maxOut != null && keep.size == maxOut) {
            break
        }

        val it = top200.iterator()
        while (it.hasNext()) {
            val j = it.next()
            val box = bboxes[j]
            val other = bboxes[i]
            // Intersection-over-union of the two boxes
            val intersection = boxArea(
                boxOf(
                    max(box[0], other[0]),
                    max(box[1], other[1]),
                    min(box[2], other[2]),
                    min(box[3], other[3])
                )
            )
            // The small epsilon keeps zero-area boxes from dividing by zero. Two boxes of area 4
            // overlapping by 2 give 2 / (4 + 4 - 2) ≈ 0.33.
            val iou = intersection / (boxArea(other) + boxArea(box) - intersection + 1e-5f)

            if (iou >= iouThresh) {
                it.remove()
            }
        }
    }
    return keep
}

/**
 * Returns a copy of [items] in which, for each neighbouring pair that holds no [replacement] yet,
 * the item with the lower score is replaced by [replacement].
 */
fun <Input> suppressLowerNeighbours(items: Array<Input>, scores: FloatArray, replacement: Input): Array<Input> {
    val result = items.clone()
    for (i in 0 until result.size - 1) {
        // Pairs are handled left to right on the result, so a replacement made at i+1 skips the
        // next pair. Scores [3, 5, 4] give [R, b, R]. On equal scores the right item is replaced.
        if (result[i] != replacement && result[i + 1] != replacement) {
            if (scores[i] < scores[i + 1]) {
                result[i] = replacement
            } else {
                result[i + 1] = replacement
            }
        }
    }
    return result
}

/**
 * Decodes the detections of one output [layer] whose cells hold three anchors each,
 * keeping those whose score is above [threshold].
 */
fun decodeDetections(
    layer: Array<Array<FloatArray>>,
    anchors: Array<Pair<Float, Float>>,
    imageSize: Size,
    numClasses: Int,
    threshold: Float,
): List<Detection> {
    val detections = ArrayList<Detection>()
    for (gridY in layer.indices) {
        for (gridX in layer[gridY].indices) {
            for (anchor in 0..2) {
                // Each anchor holds x, y, w, h, objectness and then the class scores
                val offset = (numClasses + 5) * anchor
                val objectness = layer[gridY][gridX][offset + 4].sigmoid()
                val classScores = (0 until numClasses).map { layer[gridY][gridX][offset + 5 + it] }.toFloatArray()
                normalizeScores(classScores)
                val classIndex = classScores.indexOfMax()
                // With zero classes there is no index, so the anchor is skipped.
                if (classIndex != null) {
                    val score = objectness * classScores[classIndex]
                    if (score > threshold) {
                        // The x center divides by the column count and the y center by the row
                        // count. Cell 3 of 13 with a sigmoid of 0.5 gives 3.5 / 13 ≈ 0.27.
                        val centerX = (layer[gridY][gridX][offset].sigmoid() + gridX) / layer[gridY].size
                        val centerY = (layer[gridY][gridX][offset + 1].sigmoid() + gridY) / layer.size
                        // Anchors are in pixels, so dividing by the image size makes width and
                        // height relative, matching the centers.
                        val width = anchors[anchor].first * exp(layer[gridY][gridX][offset + 2]) / imageSize.width
                        val height = anchors[anchor].second * exp(layer[gridY][gridX][offset + 3]) / imageSize.height
                        val box = RectF(
                            centerX - width / 2f,
                            centerY - height / 2f,
                            centerX + width / 2f,
                            centerY + height / 2f
                        )
                        detections.add(Detection(box, score, classIndex))
                    }
                }
            }
        }
    }
    return detections
}

fun Size.toSizeF(): SizeF =
    SizeF(width.toFloat(), height.toFloat())

fun Double.roundToDecimals(precisionPoint: Int): Double {
    var roundingMultiplier = 1f
    repeat(precisionPoint) { roundingMultiplier *= 10 }
    // kotlin.math.round rounds halves to even, so 2.5 becomes 2. Example: 3.14159 with 2 gives
    // 314.159, then 314 / 100 = 3.14. A negative precision leaves the multiplier at 1 and rounds
    // to an integer.
    return round(this * roundingMultiplier) / roundingMultiplier
}

fun logInfo(name: String, msg: String) {
    Log.i(tag(name), msg)
}

fun logError(name: String, msg: String, err: Throwable) {
    Log.e(tag(name), msg, err)
}

fun logDebug(name: String, template: String, input: Any?) {
    Log.d(tag(name), String.format(template, input))
}

fun logDebugArgs(name: String, template: String, vararg opts: Any?) {
    Log.d(tag(name), String.format(template, *opts))
}

fun View.toRect(): Rect {
    return Rect(left, top, right, bottom)
}

fun intersectRects(rect1: Rect, rect2: Rect): Rect {
    // Rect.intersects only tests for overlap, so neither of the caller's rects is changed.
    if (!Rect.intersects(rect1, rect2)) {
        throw IllegalArgumentException("Given rects do not intersect $rect1 <> $rect2")
    }
    return Rect(
        max(rect1.left, rect2.left),
        max(rect1.top, rect2.top),
        min(rect1.right, rect2.right),
        min(rect1.bottom, rect2.bottom),
    )
}

fun Rect.toRectF(): RectF {
    return RectF(
        this.left.toFloat(),
        this.top.toFloat(),
        this.right.toFloat(),
        this.bottom.toFloat(),
    )
}

fun RectF.scaleAwayFromCenter(scaleX: Float, scaleY: Float): RectF {
    // Compute center & half-dimensions
    val centerX = this.centerX()
    val centerY = this.centerY()

    // The center stays fixed. A width of 10 scaled by 1.5 becomes 15, 7.5 each side.
    val halfWidth = (this.width() * scaleX) / 2f
    val halfHeight = (this.height() * scaleY) / 2f

    // Compute new bounds
    val left = centerX - halfWidth
    val top = centerY - halfHeight
    val right = centerX + halfWidth
    val bottom = centerY + halfHeight

    // Return new rect
    return RectF(left, top, right, bottom)
}

/**
 * Scales this rect, given in relative coordinates, to the pixels of [size].
 */
fun RectF.scaleToSize(size: Size): RectF {
    // A left of 0.25 on a width of 640 becomes 160.
    return RectF(
        this.left * size.width,
        this.top * size.height,
        this.right * size.width,
        this.bottom * size.height
    )
}

// Index of the largest value, or null when the array is empty
fun FloatArray.indexOfMax(): Int? {
    if (this.isEmpty()) return null
    // On ties the first index wins, since only a strictly larger value moves it.
    var maxIndex = 0
    var maxValue = this[0]
    (0..size - 1).forEach { i: Int ->
        if (this[i] > maxValue) {
            maxValue = this[i]
            maxIndex = i
        }
    }
    return maxIndex
}

/**
 * Moves [parentRectOffset] into the coordinates of the rect [this] and projects it
 * from the size of [this] onto [parentContainerSize].
 */
fun Rect.projectRect(parentContainerSize: Size, parentRectOffset: Rect): Rect {
    // Example: this (100,50,300,150), offset rect (150,75,250,125), container 400x200. Moved it is
    // (50,25,150,75); projected it is (100,50,300,150). A zero-width or zero-height rect fails the
    // require in project.
    val cornerSize = Size(this.width(), this.height())
    val offsetVal = Pair(-this.left, -this.top)
    val tempRect = parentRectOffset.filteredOffset(offsetVal)
    val fromContainerSize = cornerSize.toSizeF()
    val toContainerSize = parentContainerSize.toSizeF()
    val result = tempRect.toRectF().project(fromContainerSize, toContainerSize)
    return Rect(
        result.left.roundToInt(),
        result.top.roundToInt(),
        result.right.roundToInt(),
        result.bottom.roundToInt()
    )
}

/**
 * Projects this rect from a container of size [fromContainer] onto a container of size [toContainer].
 */
fun RectF.project(fromContainer: SizeF, toContainer: SizeF): RectF {
    // Only the source size must be positive; a zero target collapses the rect to zero.
    require(fromContainer.width > 0f && fromContainer.height > 0f) {
        "Cannot project from container with non-positive dimensions"
    }
    return RectF(
        toContainer.width * this.left / fromContainer.width,
        toContainer.height * this.top / fromContainer.height,
        toContainer.width * this.right / fromContainer.width,
        toContainer.height * this.bottom / fromContainer.height
    )
}

/**
 * Returns a copy of the Rect [this] moved by [offsetVal] (x, y).
 */
fun Rect.filteredOffset(offsetVal: Pair<Int, Int>): Rect {
    // Returns a new rect; this one is left unchanged.
    val result = Rect(
        this.left + offsetVal.first,
        this.top + offsetVal.second,
        this.right + offsetVal.first,
        this.bottom + offsetVal.second
    )
    return result
}

fun splitIntoRows(input: Array<FloatArray>, n: Int): Array<FloatArray?> {
    val rows = input.size
    val cols = if (rows != 0) input[0].size else 0
    val totalElements = rows * cols

    // Calculate the number of rows in the output array
    val outputRows: Int = if (totalElements % n == 0) {
        totalElements / n
    } else {
        totalElements / n + 1
    }

    // Initialize the output array
    val output: Array<FloatArray?> = arrayOfNulls(outputRows)

    // Create the rows of the output array
    var index = 0
    // n must be positive; zero throws ArithmeticException. A 2x3 input with n = 4 gives two rows,
    // the last two values of the second left at 0.
    for (i in 0 until outputRows) {
        output[i] = FloatArray(n)
        for (j in 0 until n) {
            if (index < totalElements) {
                // Every input row is read as if it had the length of the first.
                output[i]!![j] = input[index / cols][index % cols]
                index++
            }
        }
    }

    return output
}

/**
 * Returns a content:// uri for [file], falling back to a cached copy, a manual uri
 * or a file:// uri when the file provider cannot serve it.
 */
fun getUriFromFile(context: Context, file: File): Uri {
    val authority = context.packageName + ".cropper.fileprovider"
    try {
        Log.i("AIC", "Try get URI for scope storage - content://")
        return FileProvider.getUriForFile(context, authority, file)
    } catch (e: Exception) {
        try {
            Log.e("AIC", e.message.toString())
            Log.w(
                "AIC",
                "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices"
            )
            val cacheFolder = File(context.cacheDir, "CROP_LIB_CACHE")
            val cacheLocation = File(cacheFolder, file.name)
            var input: InputStream? = null
            var output: OutputStream? = null
            // cacheFolder is not created here, so if it is missing the FileOutputStream fails and
            // the manual uri branch runs.
            try {
                input = FileInputStream(file)
                output = FileOutputStream(cacheLocation)
                input.copyTo(output)
                Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file")
                return FileProvider.getUriForFile(context, authority, cacheLocation)
            } catch (copyError: Exception) {
                Log.e("AIC", copyError.message.toString())
                Log.i("AIC", "Trying to provide URI manually")
                val path = "content://$authority/files/my_images/"
                if (Build.VERSION.SDK_INT >= 26) {
                    Files.createDirectories(Paths.get(path))
                } else {
                    val directory = File(path)
                    if (!directory.exists()) {
                        directory.mkdirs()
                    }
                }
                return Uri.parse("$path${file.name}")
            } finally {
                // Runs on every exit, including the returns above, so both streams are always
                // closed.
                input?.close()
                output?.close()
            }
        } catch (fallbackError: Exception) {
            Log.e("AIC", fallbackError.message.toString())
            if (Build.VERSION.SDK_INT < 29) {
                val cacheDir = context.externalCacheDir
                if (cacheDir != null) {
                    try {
                        Log.i("AIC", "Use External storage, do not work for OS 29 and above")
                        return Uri.fromFile(File(cacheDir.path, file.absolutePath))
                    } catch (externalError: Exception) {
                        Log.e("AIC", externalError.message.toString())
                    }
                }
            }
            Log.i("AIC", "Try get URI using file://")
            return Uri.fromFile(file)
        }
    }
}

fun LatLng.newLatLngZoom(zoom: Float): com.google.android.gms.maps.CameraUpdate {
    // Maps' CameraUpdateFactory throws NullPointerException while it is not initialized and rethrows
    // RemoteException unchecked.
    return com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(this, zoom)
}
