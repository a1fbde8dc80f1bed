/*
 * Outcomes a validator can report; NONE marks input that passed.
 */
package app.validation

enum class ValidationError {
  BLANK, INVALID_CREDIT_CARD, INVALID_PHONE, INVALID_EMAIL, NONE
}
