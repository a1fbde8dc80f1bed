/*
 * Single check on a PAN string, implemented by the length, Luhn and combined validators.
 */
package app.payment.card

interface PanValidator {
  fun matches(input: String): Boolean
}
