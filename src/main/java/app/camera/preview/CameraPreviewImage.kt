/*
 * Pairs a tracked camera frame with its preview image bounds.
 */
package app.camera.preview

import android.graphics.Rect
import app.scan.framework.TrackedImage

data class CameraPreviewImage<ImageBase : Any?>(
        val image: TrackedImage<ImageBase>,
        val previewImageBounds: Rect
)
