/*
 * Timer task that plays the norm_success sound and vibrates for 500 ms as feedback on the
 * payment-success screen.
 */
package app.norm.callbacks

import android.media.MediaPlayer
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.norm.NormPaymentSuccessActivity
import java.util.TimerTask

class SuccessFeedbackTask(private val activity: NormPaymentSuccessActivity) : TimerTask() {
    override fun run() {
        // create returns null if the sound cannot be prepared, and playback is then skipped; the
        // player releases itself once playback completes.
        MediaPlayer.create(
            activity,
            R.raw.norm_success
        )?.apply {
            setOnCompletionListener { it.release() }
            start()
        }
        val vibrator = activity.getSystemService("vibrator") as Vibrator
        if (Build.VERSION.SDK_INT >= 26) {
            vibrator.vibrate(VibrationEffect.createOneShot(500L, -1))
        } else {
            vibrator.vibrate(500L)
        }
    }
}
