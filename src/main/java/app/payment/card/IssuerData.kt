/*
 * One IIN prefix range with its issuer, allowed PAN and CVC lengths, and validator.
 */
package app.payment.card

data class IssuerData(
  val iinRange: IntRange,
  val issuer: CardIssuer,
  val panLengths: List<Int>,
  val cvcLengths: List<Int>,
  val panValidator: PanValidator
)
