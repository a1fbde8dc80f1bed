package validators

import app.norm.callbacks.DrawableLoader
import app.validation.InputType
import app.validation.ValidationError
import app.validation.ValidationResult

/**
 * Checks an email address: BLANK when empty, INVALID_EMAIL when it isn't an address, else NONE.
 */
object EmailValidator {
    fun validate(email: CharSequence?): ValidationResult {
        val input = email?.toString()?.trim() ?: ""
        val error = when {
            input.isEmpty() -> ValidationError.BLANK
            !DrawableLoader.isValidEmail(input) -> ValidationError.INVALID_EMAIL
            else -> ValidationError.NONE
        }
        return ValidationResult(validationError = error, fieldType = InputType.EMAIL, input = input)
    }
}
