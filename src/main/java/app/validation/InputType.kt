/*
 * Kinds of input field, used to tag a ValidationResult with its source.
 */
package app.validation

enum class InputType {
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PHONE,
    CARD_EXPIRATION_DATE,
    PASSWORD,
    CURRENCY,
    CVV,
    TAX,
    CREDIT_CARD
}
