/*
 * Enumerates the form fields that validation results refer to.
 */
package app.form

enum class FormField {
    FIRST_NAME,
    EMAIL,
    PHONE,
    CARD_EXPIRATION_DATE,
    ADDRESS,
    CURRENCY,
    CREDIT_CARD;
}
