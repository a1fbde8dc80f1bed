/*
 * An email input field that sets its input type to EMAIL on construction and overrides the
 * validity check. The text goes through EmailValidator, and a BLANK or INVALID_EMAIL result stores
 * the matching localized message in errorString and fails.
 */
package com.app.schedulicity.ui.components.inputs.email

import android.content.Context
import android.util.AttributeSet
import com.app.schedulicity.R
import app.ui.fields.ValidatedTextField
import app.validation.InputType
import app.validation.ValidationError
import validators.EmailValidator

class MaterialEmailField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ValidatedTextField(context, attrs) {

    init {
        type = InputType.EMAIL
    }

    override fun isValid(): Boolean = text.run {
        EmailValidator.validate(this)
    }.run {
        // Any other error value, including none, counts as valid.
        when (validationError) {
            ValidationError.BLANK -> {
                errorString = context.getString(R.string.email_required)
                false
            }
            ValidationError.INVALID_EMAIL -> {
                errorString = context.getString(R.string.email_invalid)
                false
            }
            else -> true
        }
    }
}
