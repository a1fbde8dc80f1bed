/*
 * Makes a multi-line list row act as a checkbox-like validatable field whose value is the checked
 * flag. The right icon is set up once as the check mark, and changing checked shows or hides it.
 * The change is then reported to the registered listener along with the current validity.
 */
package com.peldevik.android_library.ui.components.list_rows.icon_row

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import ui.listrow.ListRow
import app.validation.ValidatableField
import app.validation.ValidationError

class SelectableMultiLineListRow(
    context: Context,
    attrs: AttributeSet
) : ListRow(context, attrs), ValidatableField {

    /**
     * The glyph and font are fixed here; only the mark's visibility changes after this.
     */
    init {
        icon2View.apply {
            setTypeface("fonts/fa-pro-regular.otf")
            text = "\uf00c"
        }
    }

    override fun getLayoutResource(): Int = R.layout.layout_list_row_icon_simple_multi_line

    /** The check mark: the row's right icon. */
    override val icon2View: FontAwesomeTextView
        get() = findViewById(R.id.icon_right)

    /**
     * Assigning the current value again does nothing, so the listener fires only on a real change.
     * For example, setting true twice notifies once.
     */
    var checked = false
        set (newState) {
            if (field != newState) {
                field = newState
                setCheckMarkVisibility(newState)
                onValueChangedListener?.invoke(this, isValid())
            }
        }

    private fun setCheckMarkVisibility(checked: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the row layout doesn't shift when
        // toggled.
        icon2View.visibility = if (checked) View.VISIBLE else View.INVISIBLE
    }

    override val value: Any? get() = checked

    /**
     * Only one listener is held; a new registration replaces the old.
     */
    private var onValueChangedListener: ((ValidatableField, Boolean) -> Unit)? = null

    /** A required row is valid once checked. */
    override fun isValid(): Boolean = !required || checked

    override fun isVisible(): Boolean = visibility == View.VISIBLE

    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit) {
        onValueChangedListener = listener
    }

    override var valueChanged: Boolean = false
    override var required: Boolean = false

    override val customValidationMessages: MutableMap<ValidationError, String> = mutableMapOf()

    override var errorString: String = ""

    override fun setTouched(touched: Boolean) {}

}
