package app.camera.preview

import android.util.Size

object PreviewDefaults {

    /**
     * Try to use a high resolution preview for the camera preview.
     */
    @JvmField
    val previewSize = Size(1920, 1080)
}
