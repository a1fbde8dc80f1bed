package app.norm.support

import java.util.regex.Pattern

/**
 * Card brands: the digit patterns that tell a brand from the first digits typed (each matches a
 * whole digit string that starts with the brand's prefix), and the FontAwesome brand glyph of a
 * stored card's type.
 */
object CardInfo {

    enum class CardBrand {
        EMPTY,
        UNKNOWN,
        VISA,
        MASTERCARD,
        DISCOVER,
        JCB,
        DINERS_CLUB,
        AMEX,
        MAESTRO
    }

    val visaPattern: Pattern = Pattern.compile("^4[0-9]*$")

    val masterCardPattern: Pattern = Pattern.compile("^(5[1-5]|222[1-9]|22[3-9][0-9]|2[3-6][0-9]{2}|27[01][0-9]|2720)[0-9]*$")

    val discoverPattern: Pattern = Pattern.compile("^(6011|65|64[4-9]|622)[0-9]*$")

    val jcbPattern: Pattern = Pattern.compile("^35(2[89]|[3-8][0-9])[0-9]*$")

    val amexPattern: Pattern = Pattern.compile("^3[47][0-9]*$")

    val dinersClubPattern: Pattern = Pattern.compile("^3(0[0-5]|[689])[0-9]*$")

    val maestroPattern: Pattern = Pattern.compile("^(5[06-9]|6[0-9])[0-9]*$")

    /** The brand of a card number (digits only), checked in the same order as the card field. */
    fun brandOf(digits: String): CardBrand = when {
        digits.isEmpty() -> CardBrand.EMPTY
        visaPattern.matcher(digits).matches() -> CardBrand.VISA
        masterCardPattern.matcher(digits).matches() -> CardBrand.MASTERCARD
        discoverPattern.matcher(digits).matches() -> CardBrand.DISCOVER
        jcbPattern.matcher(digits).matches() -> CardBrand.JCB
        amexPattern.matcher(digits).matches() -> CardBrand.AMEX
        dinersClubPattern.matcher(digits).matches() -> CardBrand.DINERS_CLUB
        maestroPattern.matcher(digits).matches() -> CardBrand.MAESTRO
        else -> CardBrand.UNKNOWN
    }

    /**
     * The brand glyph (fa-brands) of a stored card type: the back end's short codes (VI, MC, AX,
     * DS, DC, JCB), the names (Visa, AmEx, ...) or a CardBrand name, in any case. Anything else
     * gives the generic credit-card glyph.
     */
    fun iconFor(cardType: String?): String = when (cardType?.uppercase()) {
        "VI", "VISA" -> "\uf1f0"
        "MC", "MASTERCARD" -> "\uf1f1"
        "DS", "DISCOVER" -> "\uf1f2"
        "JCB" -> "\uf24b"
        "DC", "DINERS_CLUB", "DINERSCLUB" -> "\uf24c"
        "AX", "AMEX" -> "\uf1f3"
        else -> GENERIC_CARD
    }

    fun getIcon(type: String?): String = iconFor(type)

    const val GENERIC_CARD = "\uf09d"
}
