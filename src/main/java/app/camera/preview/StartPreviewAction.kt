package app.camera.preview

import com.beldalio.scan.camera.Camera1Adapter

/**
 * Usable wherever a () -> Unit? function is expected.
 */
internal class StartPreviewAction(
        private val cameraAdapter: Camera1Adapter
) : () -> Unit? {
    // Yields null when the adapter has no open camera.
    override fun invoke(): Unit? {
        return cameraAdapter.camera?.startPreview()
    }
}
