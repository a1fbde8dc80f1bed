/*
 * Inserts spaces into a card number for display. formatPan strips non-digits, finds the issuer
 * from the leading digits through IssuerLookup, then picks a SpacingPattern keyed by digit count:
 * the cache first, then the issuer's own table, then the default table. The pattern's running
 * group totals mark the positions that get a space before the digit.
 */
package app.payment.card

/**
 * Responsible for formatting a PAN string into a human-readable format (i.e. spaced into groups)
 */
object CardNumberFormatter {
  /**
   * Patterns keyed by digit count. An issuer absent here, such as JCB or UnknownIssuer, falls
   * through to defaultGroupings, and so does a length missing from its issuer's table; a 13-digit
   * Visa number, for example, gets 4, 4, 5.
   */
  private val issuerGroupings = mapOf(
      CardIssuer.Visa to mapOf(
          16 to SpacingPattern(4, 4, 4, 4),
      ),
      CardIssuer.MasterCard to mapOf(
          12 to SpacingPattern(4, 4, 4),
          13 to SpacingPattern(4, 4, 5),
          14 to SpacingPattern(4, 6, 4),
          15 to SpacingPattern(4, 6, 5),

          16 to SpacingPattern(4, 4, 4, 4),
          17 to SpacingPattern(4, 4, 4, 5),
          18 to SpacingPattern(4, 4, 4, 6),
          19 to SpacingPattern(4, 4, 4, 4, 3)
      ),
      CardIssuer.AmericanExpress to mapOf(
          15 to SpacingPattern(4, 6, 5),
      ),
      CardIssuer.DinersClub to mapOf(
          14 to SpacingPattern(4, 6, 4),
          15 to SpacingPattern(4, 6, 5),
          16 to SpacingPattern(4, 4, 4, 4),
          17 to SpacingPattern(4, 4, 4, 5),
          18 to SpacingPattern(4, 4, 4, 6),
          19 to SpacingPattern(4, 4, 4, 4, 3),
      ),
      CardIssuer.Discover to mapOf(
          16 to SpacingPattern(4, 4, 4, 4),
          17 to SpacingPattern(4, 4, 4, 4, 1),
          18 to SpacingPattern(4, 4, 4, 4, 2),
          19 to SpacingPattern(4, 4, 4, 4, 3),
      ),
      CardIssuer.UnionPay to mapOf(
          16 to SpacingPattern(4, 4, 4, 4),
          17 to SpacingPattern(4, 4, 4, 5),
          18 to SpacingPattern(4, 4, 4, 6),
          19 to SpacingPattern(6, 13),
      ),
  )

  /**
   * Covers 12 to 19 digits for every issuer, so any normalized length in that range always gets
   * some pattern.
   */
  private val defaultGroupings = mapOf(
      12 to SpacingPattern(4, 4, 4),
      13 to SpacingPattern(4, 4, 5),
      14 to SpacingPattern(4, 6, 4),
      15 to SpacingPattern(4, 6, 5),
      16 to SpacingPattern(4, 4, 4, 4),
      17 to SpacingPattern(4, 4, 4, 5),
      18 to SpacingPattern(4, 4, 4, 6),
      19 to SpacingPattern(4, 4, 4, 4, 3)
  )

  private val groupingCache: MutableMap<CardIssuer, Map<Int, SpacingPattern>> = mutableMapOf()

  /**
   * @param pan PAN for which to apply spacing
   * @return String containing a space-delimited representation of the provided PAN
   * */
  fun formatPan(pan: String): String {
    val normalizedPan = IssuerLookup.normalize(pan)
    // The issuer, the length check and the spacing all use the normalized PAN.
    val issuerData = IssuerLookup.find(normalizedPan)
    val issuer = issuerData?.issuer ?: CardIssuer.UnknownIssuer

    // The lookup uses the normalized length, so "4111-1111-1111-1111" counts as 16 digits, not 19
    // characters.
    val pattern = groupingCache[issuer]?.get(normalizedPan.length) ?:
    issuerGroupings[issuer]?.get(normalizedPan.length) ?:
    defaultGroupings[normalizedPan.length]

    // Only lengths outside 12 to 19 reach this line, and the caller gets back the original input,
    // separators included, not the normalized digits.
    if(pattern == null) return pan

    // Example: a 15-digit American Express number with pattern 4, 6, 5 has totals 4, 10, 15, so
    // "341234567890123" becomes "3412 345678 90123". The last total equals the length, which is
    // never an index, so no trailing space is added.
    return buildString {
      for (i in normalizedPan.indices) {
        if (i in pattern.cumulativeGroups)
          append(' ')
        append(normalizedPan[i])
      }
    }
  }
}
