package fields

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.app.schedulicity.ui.components.inputs.CustomEditText

/**
 * The "done" action of a text field's keyboard hides the keyboard and takes the focus off the
 * field. It returns false, so the default handling of the action still runs.
 */
class EditorActionHandler(private val field: CustomEditText, private val context: Context) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(field.windowToken, 0)
            field.clearFocus()
        }
        return false
    }
}
