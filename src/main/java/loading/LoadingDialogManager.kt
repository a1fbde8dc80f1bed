package loading

import android.app.Activity
import android.content.Context
import app.hud.KProgressHud

/**
 * The app's one loading dialog: a KProgressHud shown over the screen that starts a request and
 * hidden when the result arrives. Showing it on another screen closes the one shown before.
 */
class LoadingDialogManager private constructor() {

    var progressHud: KProgressHud? = null

    fun show(context: Context) {
        val current = progressHud
        if (current != null && current.context === context && current.isShowing2()) {
            return
        }
        current?.dismissDialog()
        // A dialog can't be added to the window of a screen that is closing.
        if (context is Activity && context.isFinishing) {
            progressHud = null
            return
        }
        progressHud = KProgressHud(context).also { it.dialog.show() }
    }

    /** Shows the dialog over the activity that now waits for a result. */
    fun attach(activity: Activity) = show(activity)

    /** Shows the dialog over the activity that reloads its data. */
    fun update(activity: Activity) = show(activity)

    fun hide() {
        progressHud?.dismissDialog()
    }

    /** Hides the dialog and lets go of the screen it was shown on. */
    fun dismiss() {
        progressHud?.dismissDialog()
        progressHud = null
    }

    fun isShowing(): Boolean = progressHud?.isShowing2() == true

    companion object {
        private val shared = LoadingDialogManager()

        @JvmStatic
        fun getInstance(): LoadingDialogManager = shared
    }
}
