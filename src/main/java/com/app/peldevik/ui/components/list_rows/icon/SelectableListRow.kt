/*
 * Presents a list row as a validatable boolean field. Its checked state is shown by making the
 * right icon visible or gone. A required row is valid only while checked. The change listener is
 * called only when the row becomes checked, not when it is unchecked.
 */
package com.app.schedulicity.ui.components.list_rows.icon

import android.content.Context
import android.util.AttributeSet
import com.app.schedulicity.R
import com.peldevik.android_library.ui.components.FontAwesomeTextView
import ui.listrow.ListRow
import app.validation.ValidatableField
import app.validation.ValidationError

class SelectableListRow(context: Context, attrs: AttributeSet) : ListRow(context, attrs),
    ValidatableField
{
    override val customValidationMessages = mutableMapOf<ValidationError, String>()
    override var required = false
    override var valueChanged: Boolean = false
    override var errorString = ""
    override val value: Boolean
        get() = checked
    private var valueChangeListener: ((ValidatableField, Boolean) -> Unit)? = null
    // The check mark's visibility is set only when this value changes, so until then it is
    // whatever the layout gives.
    private var checked: Boolean = false

    /** The check mark: the row's right icon. */
    override val icon2View: FontAwesomeTextView
        get() = findViewById(R.id.icon_right)

    // Sets the font and glyph of the right icon once, at construction.
    init
    {
        icon2View.setTypeface("fonts/fa-pro-regular.otf")
        icon2View.text = "\uf00c"
    }

    private fun setCheckMarkVisibility(visible: Boolean)
    {
        icon2View.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    override fun getLayoutResource(): Int
    {
        return R.layout.layout_list_row_icon_simple
    }

    override fun isValid(): Boolean
    {
        // With required false the row is always valid; with required true it is valid only while
        // checked.
        return !required || checked
    }

    override fun isVisible(): Boolean
    {
        return false
    }

    override fun isRequired(): Boolean
    {
        return required
    }

    override fun setOnValueChangedListener(listener: (ValidatableField, Boolean) -> Unit)
    {
        valueChangeListener = listener
    }



    var isChecked: Boolean get() = checked; set(newValue)
    {
        // Assigning the current value again does nothing, including no listener call.
        if (checked != newValue)
        {
            checked = newValue
            setCheckMarkVisibility(newValue)

            // Unchecking hides the mark but does not notify the listener.
            if (newValue && valueChangeListener != null)
            {
                valueChangeListener!!.invoke(this, validate(false))
            }
        }
    }
}
