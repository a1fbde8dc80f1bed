package com.app.schedulicity.ui.components.inputs

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that drops its focus when the back key is pressed while the keyboard is shown.
 */
class AutoFocusEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {
    /**
     * Runs on both key down and key up, so focus is cleared twice per press.
     */
    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        event?.let {
            if (it.keyCode == KeyEvent.KEYCODE_BACK) {
                this.clearFocus()
                // Returning false passes the back key on to the IME, so the keyboard still closes
                // after focus is dropped.
                return false
            }
        }
        return super.dispatchKeyEventPreIme(event)
    }
}
