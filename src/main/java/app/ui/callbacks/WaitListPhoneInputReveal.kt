/*
 * Swaps the add-phone button for the phone number field, focuses its text input and asks the
 * InputMethodManager to force the soft keyboard open.
 */
package app.ui.callbacks

import android.content.Context.INPUT_METHOD_SERVICE
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity

// Replaces the "add phone" button with the phone field and opens the keyboard.
class WaitListPhoneInputReveal(
    private val activity: WaitListActivity
) : () -> Unit {
    override fun invoke() {
        activity.binding.buttonAddPhone.visibility = View.GONE
        activity.binding.phoneNumberField.visibility = View.VISIBLE
        // Focus moves to the phone field before the keyboard call, so typed input goes into that
        // field.
        activity.binding.phoneNumberField.editText.requestFocus()


        val imm =
            activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            0
        )
    }

}
