package bouncer

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.camera.preview.ErrorListener
import com.app.schedulicity.R

open class CameraErrorHandler(
  private val context: Context,
  private val callback: Function1<Throwable?, Unit>?
) : ErrorListener {

  /**
   * The callback runs only when the acknowledge button is tapped. It receives the original error.
   */
  override fun onError(error: Throwable) {
    val builder = AlertDialog.Builder(context)
      .setTitle(R.string.bouncer_error_camera_title)
      .setMessage(R.string.bouncer_error_camera_open)
      .setPositiveButton(R.string.bouncer_error_camera_acknowledge_button) { _, _ ->
        callback?.invoke(error)
      }
    builder.show()
  }
}
