/*
 * Closed set of card issuers, each a singleton carrying a display name; UnknownIssuer stands for a
 * PAN whose leading digits match no known issuer.
 */
package app.payment.card

sealed class CardIssuer(val displayName: String) {
  object UnknownIssuer : CardIssuer("Unknown")

  object Visa : CardIssuer("Visa")

  object DinersClub : CardIssuer("Diners Club")

  object MasterCard : CardIssuer("MasterCard")

  object Discover : CardIssuer("Discover")

  object UnionPay : CardIssuer("UnionPay")

  object JCB : CardIssuer("JCB")

  object AmericanExpress : CardIssuer("American Express")
}
