/*
 * Reacts to focus changes on a CustomGratuity's input. On gaining focus it aligns text to the
 * start, shows the hint, applies the regular style and passes the current amount to
 * selectedListener. On losing focus it restores the input style when the box is empty, or keeps
 * the hint otherwise.
 */
package app.ui.fields

import android.view.View
import app.norm.callbacks.DrawableLoader
import com.app.schedulicity.ui.components.inputs.CustomGratuity

/**
 * Function reference to the focus change handler of [CustomGratuity].
 */
class GratuityFocusReference(private val receiver: CustomGratuity) :
    (Boolean) -> Unit {
    override fun invoke(gained: Boolean) {
        if (gained) {
            receiver.editText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
            DrawableLoader.drawRightOneTime(receiver.editText)
            receiver.showCustomHint()
            receiver.applyRegularStyle()
            val amount = receiver.amount
            receiver.selectedListener(amount)
        } else {
            if (receiver.editText.text.toString().isEmpty()) {
                receiver.initInputStyle()
            } else {
                receiver.showCustomHint()
            }
        }
    }
}
