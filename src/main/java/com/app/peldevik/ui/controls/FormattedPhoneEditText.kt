package com.app.schedulicity.ui.controls

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import common.PhoneTextWatcher
import app.validation.PhoneValidator
import app.validation.ValidationError

class FormattedPhoneEditText(context: Context, attrs: AttributeSet): AppCompatEditText(context, attrs) {

    /**
     * Validation reads this value, not the displayed text, so it reflects only what was last
     * assigned here.
     */
    var rawValue = ""

    /**
     * Initialize the text watcher.
     *
     */
    init {
        // Attached at construction, so every text change is watched from the start.
        addTextChangedListener(PhoneTextWatcher(this))
    }

    /**
     * Whether the raw value passes phone validation without an error.
     *
     * @return
     */
    fun isPhoneValid(): Boolean {
        // Only the error of the result decides validity.
        val error = PhoneValidator.validate(rawValue).validationError
        return error == ValidationError.NONE
    }
}
