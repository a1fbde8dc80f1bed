package cards

import app.norm.support.CardInfo

/**
 * Tells the brand of a card number (digits only). CardType keeps CardInfo.CardBrand's order, on
 * which the booking summary picks its brand glyph.
 */
object CardBrands {

    enum class CardType {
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

    fun getCardType(number: String): CardType = CardType.valueOf(CardInfo.brandOf(number).name)

    fun fromString(number: String): CardType = getCardType(number)
}
