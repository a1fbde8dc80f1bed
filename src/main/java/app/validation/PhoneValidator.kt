/*
 * Checks that a phone number is all digits, with the required length set by its first character,
 * and wraps the outcome in a ValidationResult tagged PHONE. A null or empty input gives BLANK.
 */
package app.validation

import java.util.regex.Pattern

object PhoneValidator {

  fun validate(phoneNumber: String?): ValidationResult {
    if (phoneNumber.isNullOrEmpty()) return ValidationResult(
        validationError = ValidationError.BLANK,
        fieldType = InputType.PHONE,
        input = phoneNumber
    )
    // For example, "15551234567" passes with eleven digits and "5551234567" passes with ten.
    // "(555) 123-4567" fails, because separators are not stripped before matching.
    val regex = when (phoneNumber[0]) {
      // numbers starting with 1 need 11 digits, all others 10
      '1' -> Pattern.compile("^\\d{11}$", Pattern.CASE_INSENSITIVE)
      else -> Pattern.compile("^\\d{10}$", Pattern.CASE_INSENSITIVE)
    }
    return if (regex.matcher(phoneNumber).matches())
      ValidationResult(validationError = ValidationError.NONE, fieldType = InputType.PHONE, input = phoneNumber)
    else ValidationResult(
        validationError = ValidationError.INVALID_PHONE,
        fieldType = InputType.PHONE,
        input = phoneNumber
    )
  }

}
