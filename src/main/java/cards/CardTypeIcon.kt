package cards

import app.norm.support.CardInfo
import com.peldevik.android_library.ui.components.FontAwesomeTextView

/**
 * Shows the brand glyph of a stored card type (VI, MC, AX, DS ...) in the icon view; an unknown
 * type gets the generic card glyph, which is in the light font instead of the brands font.
 */
fun cardTypeIcon(iconView: FontAwesomeTextView, cardType: String?) {
    val glyph = CardInfo.iconFor(cardType)
    iconView.setTypeface(if (glyph == CardInfo.GENERIC_CARD) "fonts/fa-pro-light.otf" else "fonts/fa-brands-regular.otf")
    iconView.text = glyph
}
