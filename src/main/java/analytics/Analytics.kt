package analytics

import android.app.Activity
import android.content.Context
import app.hud.KProgressHud

/**
 * The progress HUD of the contactless checkout screens: attach/track show it over the screen
 * that waits for the checkout, the others hide it when the result (or a cancel) arrives.
 */
class Analytics private constructor() {

    @JvmField
    var progressHud: KProgressHud? = null

    private fun show(context: Context) {
        val current = progressHud
        if (current != null && current.context === context && current.isShowing2()) {
            return
        }
        current?.dismissDialog()
        if (context is Activity && context.isFinishing) {
            progressHud = null
            return
        }
        progressHud = KProgressHud(context).also { it.dialog.show() }
    }

    fun attach(activity: Activity) = show(activity)

    fun track(activity: Activity) = show(activity)

    fun track() = hide()

    fun reset() = hide()

    fun flush() = hide()

    /** Hides the HUD and lets go of the screen it was shown on. */
    fun clear() {
        hide()
        progressHud = null
    }

    private fun hide() {
        progressHud?.dismissDialog()
    }

    companion object {
        private val shared = Analytics()

        fun getInstance(): Analytics = shared
    }
}
