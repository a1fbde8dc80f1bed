package og

import android.os.SystemClock
import android.view.View

/**
 * A click listener that drops clicks coming within [interval] ms of the last one it passed on, so
 * a double tap runs the action once.
 */
class SafeClickListener(
    private val interval: Long = 1000L,
    private val onSafeClick: (View) -> Unit
) : View.OnClickListener {
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onSafeClick(v)
    }
}

/** Sets a [SafeClickListener] running [onSafeClick] on this view. */
fun View.setOnSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(onSafeClick = onSafeClick))
}
