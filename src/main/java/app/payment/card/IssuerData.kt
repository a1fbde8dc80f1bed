package app.payment.card

import yi.f_2

/**
 * panLengths holds the PAN lengths IssuerLengthValidator accepts.
 */
data class IssuerData(
  val iinRange: f_2,
  val issuer: CardIssuer,
  val panLengths: List<Int>,
  val cvcLengths: List<Int>,
  val panValidator: PanValidator
)
