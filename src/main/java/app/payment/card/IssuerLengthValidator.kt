package app.payment.card

/**
 * Validates the number of digits in a PAN for the given issuer.
 */
object IssuerLengthValidator : PanValidator {
  /**
   * @param input String containing PAN information to validate
   * @return Flag indicating if the PAN's length is one of the lengths for the corresponding issuer
   */
  override fun matches(input: String): Boolean {
    // Input that matches no issuer fails, whatever its length.
    val issuerData: IssuerData = IssuerLookup.find(input) ?: return false
    return input.length in issuerData.panLengths
  }

  /**
   * Length is checked first, and other runs only if it passes.
   */
  fun and(other: PanValidator): PanValidator = CombinedValidator(this, other)
}
