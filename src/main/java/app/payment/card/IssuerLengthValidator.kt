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

/**
 * Finds a card's issuer from the leading digits (IIN) of its PAN. Each [IssuerData.iinRange]
 * holds prefixes of one length (e.g. 51..55 for two-digit prefixes), compared with the PAN's
 * leading digits of that length; the first matching entry wins.
 */
object IssuerLookup {
  private val luhnAndLength: PanValidator = IssuerLengthValidator.and(LuhnValidator)

  private val issuers: List<IssuerData> = listOf(
    IssuerData(4..4, CardIssuer.Visa, listOf(13, 16, 19), listOf(3), luhnAndLength),
    IssuerData(51..55, CardIssuer.MasterCard, listOf(16), listOf(3), luhnAndLength),
    IssuerData(2221..2720, CardIssuer.MasterCard, listOf(16), listOf(3), luhnAndLength),
    IssuerData(34..34, CardIssuer.AmericanExpress, listOf(15), listOf(3, 4), luhnAndLength),
    IssuerData(37..37, CardIssuer.AmericanExpress, listOf(15), listOf(3, 4), luhnAndLength),
    IssuerData(6011..6011, CardIssuer.Discover, listOf(16, 19), listOf(3), luhnAndLength),
    IssuerData(644..649, CardIssuer.Discover, listOf(16, 19), listOf(3), luhnAndLength),
    IssuerData(65..65, CardIssuer.Discover, listOf(16, 19), listOf(3), luhnAndLength),
    IssuerData(300..305, CardIssuer.DinersClub, listOf(14, 16, 19), listOf(3), luhnAndLength),
    IssuerData(36..36, CardIssuer.DinersClub, listOf(14, 16, 19), listOf(3), luhnAndLength),
    IssuerData(38..39, CardIssuer.DinersClub, listOf(14, 16, 19), listOf(3), luhnAndLength),
    IssuerData(3528..3589, CardIssuer.JCB, listOf(16, 17, 18, 19), listOf(3), luhnAndLength),
    IssuerData(62..62, CardIssuer.UnionPay, listOf(16, 17, 18, 19), listOf(3), IssuerLengthValidator)
  )

  /** The PAN's digits only, without spaces, dashes or other characters. */
  fun normalize(pan: String): String = pan.filter { it.isDigit() }

  /** The issuer entry whose IIN range holds the PAN's leading digits, or null if none does. */
  fun find(pan: String): IssuerData? = issuers.firstOrNull { data ->
    val prefixLength = data.iinRange.first.toString().length
    pan.length >= prefixLength && pan.take(prefixLength).toInt() in data.iinRange
  }
}
