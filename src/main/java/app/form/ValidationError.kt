/*
 * Enumerates the possible validation outcomes for a form field value.
 */
package app.form

enum class ValidationError {
    BLANK,
    INVALID_PHONE,
    INVALID_ADDRESS,
    INVALID_CARD_EXPIRATION_DATE,
    INVALID,
    NONE;
}
