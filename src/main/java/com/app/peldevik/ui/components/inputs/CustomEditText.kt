/*
 * Turns error, disabled and focused flags on a TextInputEditText into custom drawable states and
 * an end-icon tint on the enclosing TextInputLayout. Each flag setter recomputes the tint and
 * calls refreshDrawableState, which makes the framework call onCreateDrawableState to merge the
 * matching state attribute. The vertical offset is recomputed on every text change, on
 * setInputText and whenever fieldFocused is set. Pressing back before the IME clears focus, and
 * cursorAtEnd pins the caret to the end of the text.
 */
package com.app.schedulicity.ui.components.inputs

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import com.app.schedulicity.R
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.norm.support.addAfterTextListener
import fields.EditorActionHandler

class CustomEditText(context: Context, attrs: AttributeSet) : TextInputEditText(context, attrs) {

    /**
     * Offset applied by updateTranslation when yAxisTranslation is on and the field is focused or
     * holds text.
     */
    private val translationYOffset =
        resources.getDimension(R.dimen.input_translation_y).toFloat()

    var yAxisTranslation = false

    var cursorAtEnd = false

    val inputText: String
        get() {
            return text.toString()
        }

    var displayingError: Boolean = false
        set(value) {
            // Work is skipped when the value is unchanged, so repeated sets don't redraw.
            if (field != value) {
                field = value
                updateEndIconTint()
                refreshDrawableState()
            }
        }

    var disabled: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                isEnabled = !value
                updateEndIconTint()
                refreshDrawableState()
            }
        }

    var fieldFocused: Boolean = false
        set(value) {
            // Unlike the other flags there is no equality check, so every assignment reapplies
            // tint, state and translation.
            field = value
            updateEndIconTint()
            refreshDrawableState()
            updateTranslation()
        }

    private val defaultIconTint = ContextCompat.getColor(context, R.color.slate_400)
    private val errorIconTint = ContextCompat.getColor(context, R.color.negative_400)

    init {
        setOnEditorActionListener(
            EditorActionHandler(
                this,
                context
            )
        )

        // Text is not restored from saved instance state, so the owner has to supply it again, for
        // example through setInputText.
        isSaveEnabled = false
        addAfterTextListener {
            updateTranslation()
        }
        // At construction yAxisTranslation is still false, so this can only reset the offset to 0
        // when the text is empty.
        updateTranslation()

    }

    private fun getTextInputLayout(): TextInputLayout? {
        // Looks two levels up; if the hierarchy differs the cast gives null and the safe calls
        // below do nothing.
        return this.parent?.parent as? TextInputLayout
    }

    fun updateEndIconTint() {
        val layout = getTextInputLayout()
        if (displayingError) {
            layout?.setEndIconTintList(ColorStateList.valueOf(errorIconTint))
        } else {
            layout?.setEndIconTintList(ColorStateList.valueOf(defaultIconTint))
        }

        // With empty text the end icon's visibility is left as it was; otherwise it shows only
        // while focused.
        if (inputText.isNotEmpty()) {
            layout?.isEndIconVisible = fieldFocused
        }
    }

    fun updateTranslation() {
        // When yAxisTranslation is false and the field is focused or non-empty, neither branch
        // matches and translationY keeps its current value.
        when {
            (fieldFocused || text.toString().isNotEmpty()) && yAxisTranslation -> {
                translationY = translationYOffset
            }

            !fieldFocused && text.toString().isEmpty() -> {
                translationY = 0f
            }
        }
    }

    companion object {
        private val errorStateSet = intArrayOf(R.attr.state_input_error)
        private val focusedStateSet = intArrayOf(R.attr.state_input_focused)
        private val disabledStateSet = intArrayOf(R.attr.state_input_disabled)
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return when {
            // Disabled takes precedence over error and focus; extraSpace is raised by one slot per
            // merged state, so error plus focus reserves two.
            disabled -> {
                val state = super.onCreateDrawableState(extraSpace + 1)
                mergeDrawableStates(state, disabledStateSet)
                state
            }
            displayingError -> {
                if (fieldFocused) {
                    val state = super.onCreateDrawableState(extraSpace + 2)
                    mergeDrawableStates(state, focusedStateSet)
                    mergeDrawableStates(state, errorStateSet)
                    state
                } else {
                    val state = super.onCreateDrawableState(extraSpace + 1)
                    mergeDrawableStates(state, errorStateSet)
                    state
                }
            }
            fieldFocused -> {
                val state = super.onCreateDrawableState(extraSpace + 1)
                mergeDrawableStates(state, focusedStateSet)
                state
            }
            else -> {
                super.onCreateDrawableState(extraSpace)
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.clearFocus()
        }
        // Returning false lets the back event keep being dispatched after focus is cleared.
        return false
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        //only set if cursor preference is end else give default functionality
        if(cursorAtEnd) {
            // Any caret move or selection is collapsed to the end of the text, or to 0 when text
            // is null.
            setSelection(text?.length ?: 0)
        }
        super.onSelectionChanged(selStart, selEnd)
    }

    fun setInputText(value : String) {
        this.setText(value)
        updateTranslation()
        updateEndIconTint()
    }
}
