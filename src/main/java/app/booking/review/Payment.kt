/*
 * Helpers that read the booking in progress from the SchedulingHelper singleton and shape it for
 * the review screen. They build a contact-address model for the address editor, a short card
 * summary and the formatted amount due in the money section.
 */
package app.booking.review

import android.view.View
import app.norm.support.SchedulingHelper
import cards.CardBrands
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import java.math.BigDecimal
import java.util.Locale

/**
 * Copies each stored address field into a new ContactInfoModel. The single stored state
 * abbreviation fills both stateAbbreviation and stateProvinceAbbreviation.
 */
fun buildContactInfo(): ContactInfoModel {
    val contactInfoModel = ContactInfoModel()
    contactInfoModel.address1 = SchedulingHelper.getInstance().address1
    contactInfoModel.address2 = SchedulingHelper.getInstance().address2
    contactInfoModel.city = SchedulingHelper.getInstance().city
    contactInfoModel.stateAbbreviation = SchedulingHelper.getInstance().stateProvinceAbbreviation
    contactInfoModel.stateProvinceAbbreviation = SchedulingHelper.getInstance().stateProvinceAbbreviation
    contactInfoModel.stateProvinceID = SchedulingHelper.getInstance().stateProvinceId.toInt()
    contactInfoModel.postalCode= SchedulingHelper.getInstance().postalCode
    return contactInfoModel
}


/**
 * Returns the last four characters of the stored card number together with its brand, which is
 * detected on the number with spaces removed. An empty number gives an empty string and UNKNOWN.
 * For example, "4111 1111 1111 1234" yields "1234".
 */
fun getCardSummary(): Pair<String, CardBrands.CardType> {
    val cardNumberStr = SchedulingHelper.getInstance().cardNumber
    val card = cardNumberStr.toString().replace(" ", "", false)
    val cardType: CardBrands.CardType = CardBrands.getCardType(card)
    return if(cardNumberStr.isNotEmpty()) {
        Pair(cardNumberStr.substring(cardNumberStr.length - 4), cardType)
    } else {
        Pair("", CardBrands.CardType.UNKNOWN)
    }
}


fun ReviewAndBookActivity.showAmountDue(amountDue: BigDecimal) {
    binding
    binding.lMoney.clDueAppointmentContainer.visibility = View.VISIBLE
    binding.lMoney.viewSeparatorBottomDueAtAppt.visibility = View.VISIBLE

    val txvPaymentValue = binding.lMoney.txvPaymentValue
    val locale = Locale.US
    // Locale.US keeps a dot as the decimal separator, so an amount of 12.5 is shown as $12.50
    // whatever the device locale.
    txvPaymentValue.text = String.format(locale, "$%.2f", amountDue)
}
