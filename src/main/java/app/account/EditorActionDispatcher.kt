/*
 * Routes soft-keyboard editor actions from four screens through one
 * TextView.OnEditorActionListener, using a private kind-plus-target pairing: each constructor
 * fixes a kind, and onEditorAction casts target back. The profile and email-validation screens
 * react to Enter or Next, the filters screen to Done and the search fragment to Search. Every
 * branch returns false, so the action is never reported as consumed and the framework's default
 * handling for it still runs.
 */
package app.account

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import activities.BaseActivity
import app.explore.SearchFragment
import app.norm.callbacks.DrawableLoader
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.account.ProfileActivity
import com.app.schedulicity.ui.activity.login.ValidateEmailActivity
import com.app.schedulicity.ui.activity.smart_search.SmartSearchFiltersActivity

class EditorActionDispatcher private constructor(val kind: Int, val target: Any) : TextView.OnEditorActionListener {
    constructor(activity: ProfileActivity) : this(0, activity)
    constructor(activity: ValidateEmailActivity) : this(1, activity)
    constructor(activity: SmartSearchFiltersActivity) : this(2, activity)
    constructor(fragment: SearchFragment) : this(3, fragment)

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when (kind) {
            0 -> {
                val activity = target as ProfileActivity
                // && binds tighter than ||, so this fires either for a non-null Enter key event or
                // for the Next action whatever the event is.
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                    activity.validateEmail()
                }
                false
            }

            1 -> {
                val activity = target as ValidateEmailActivity
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER || actionId == EditorInfo.IME_ACTION_NEXT) {
                    // Check if email address is in valid format, if not prompt
                    // user to enter valid email.
                    if (!DrawableLoader.isValidEmail(
                            activity.emailEditText.text.toString()
                        ) || activity.emailEditText.text.toString()
                            .equals("", ignoreCase = true)
                    ) {
                        // emailValid is written on both paths, so the activity's flag always
                        // reflects the latest check, while validateEmail() runs only on the valid
                        // path.
                        activity.emailValid = false
                        activity.showMessage(
                            activity.resources.getString(R.string.valid_address),
                            BaseActivity.MessageType.WARNING
                        )
                    } else {
                        activity.emailValid = true
                        // Validate email address
                        activity.validateEmail()
                    }
                }
                false
            }

            2 -> {
                val activity = target as SmartSearchFiltersActivity
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // v!! requires the callback to supply a view. Its window token is what the
                    // keyboard hide uses, and clearing focus first takes the field out of editing.
                    v!!.apply {
                        clearFocus()
                        // Hide keyboard
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

                        if (v is EditText) {
                            // Setting the selection to the text length puts the cursor after the
                            // last character.
                            v.setSelection(v.text.toString().length)
                        }
                    }
                }
                false
            }

            else -> {
                val fragment = target as SearchFragment
                // Only the Search action triggers performSearch(); any other action on this field
                // does nothing.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    fragment.performSearch()
                }
                false
            }
        }
    }
}
