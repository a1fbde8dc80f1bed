/*
 * Fills the review-and-book screen from a booking summary once it arrives. It hides the loading
 * dialog and stores the summary on the activity's view model, then sets the business header, the
 * booking item and promotion lists, the autobilling or package note, the price breakdown, the card
 * row, the address row and the policy text. The class is itself a function of the summary, so it
 * can be passed wherever a (BookingSummaryModel) -> Unit callback is taken. Later steps read the
 * summary back from the view model rather than from the argument, so the two assignments at the
 * start must run before them. Card, address and business data come from the shared
 * SchedulingHelper singleton.
 */
package app.booking.review

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.summary.BookingSummaryModel
import com.app.peldevik.model.scheduling.summary.PromotionPackageModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.squareup.picasso.Picasso

import ui.review.PromotionPackageAdapter
import ui.review.ReviewBookingAdapter

import cards.cardTypeIcon
import app.utils.hideDueAtAppointmentViews
import app.norm.support.DateFormatter
import app.norm.support.CardInfo
import app.norm.support.SchedulingHelper
import helpers.isEqualTo
import app.norm.support.isPositive
import app.norm.support.isZero
import loading.LoadingDialogManager
import app.prefs.ErrorLogger

import java.math.BigDecimal
import java.util.Locale

import kotlin.jvm.internal.FunctionReferenceImpl

class BookingSummaryHandler(private val activity: ReviewAndBookActivity) : (BookingSummaryModel) -> Unit {

    override fun invoke(model: BookingSummaryModel) {
        val receiver = activity

        LoadingDialogManager.getInstance().hide()

        // Both the working summary and the original point at the same model here; the date header,
        // the notes and the zero-price check below read it back through bookingSummary.
        receiver.viewModel.bookingSummary = model
        receiver.viewModel.originalBookingSummary = model
        receiver.binding.run {
            val businessName = SchedulingHelper.getInstance().businessName
            var imageStr = SchedulingHelper.getInstance().businessAddress

            squareAvaBusiness.text = businessName

            squareAvaBusiness.run {

                // A null or empty address string gets the bundled placeholder image. Otherwise the
                // string is prefixed with "http:" and loaded at 320x300, centre-cropped, into the
                // avatar view.
                if (!imageStr.isNullOrEmpty()) {
                    val newStr = "http:$imageStr"
                    imageStr = newStr
                    val requestCreator = Picasso.get().load(imageStr)
                    requestCreator.resize(320, 300)
                    requestCreator.centerCrop()
                    requestCreator.into(this.getAvatarView(), null)
                } else {
                    val requestCreator2 =
                        Picasso.get().load(R.mipmap.place_default)
                    requestCreator2.into(this.getAvatarView(), null)
                }

            }

            // The secondary line is the formatted day, " | ", then the time range with " AM" and "
            // PM" collapsed, so a range such as "9:00 AM - 10:00 AM" would read "9:00am -
            // 10:00am". A missing start or end time reaches the formatters as an empty string.
            squareAvaBusiness.secondaryText = StringBuilder().apply {
                append(
                    DateFormatter.formatSpecificDay(
                        DateFormatter.parseDateTime(
                            receiver.viewModel.bookingSummary?.general?.startDateTime.orEmpty()
                        )
                    )
                )
                append(" | ")
                append(
                    DateFormatter.formatTimeRange(
                        receiver.viewModel.bookingSummary?.general?.startDateTime.orEmpty(),
                        receiver.viewModel.bookingSummary?.general?.endDateTime.orEmpty()
                    ).replace(" AM", "am").replace(" PM", "pm")
                )
            }.toString()

            squareAvaBusiness.run {
                // The cut bottom separator is shown and the full-width one hidden.
                findViewById<View>(R.id.view_separator_bottom_cut).visibility = View.VISIBLE
                findViewById<View>(R.id.view_separator_bottom).visibility = View.GONE
            }
            squareAvaBusiness.typeFace = "fonts/Graphik-Medium.otf"
            squareAvaBusiness.setLabelTextSize(16f)
            squareAvaBusiness.setLabelColor(R.color.slate_700)
            squareAvaBusiness.setSecondaryTextFont("fonts/Graphik-Regular.otf")
            squareAvaBusiness.setSecondaryTextColor(R.color.slate_500)
            squareAvaBusiness.setSecondaryTextSize(12f)

            val adapter = ReviewBookingAdapter(receiver)
            // Guests count the booking client too: two guest profiles give numberOfGuests = 3.
            // With no guests, the adapter's own clientProfile and numberOfGuests are left unset
            // here.
            if (model.guestClientProfiles.size > 0) {
                adapter.clientProfile = model.clientProfile
                adapter.numberOfGuests = model.guestClientProfiles.size + 1
            }
            adapter.items.addAll(model.bookingItems)
            adapter.notifyDataSetChanged()

            rvBookingItems.run {
                layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                this.adapter = adapter
            }


            //region promotions and packages
            val promotionPackageAdapter = PromotionPackageAdapter(receiver)
            // Promotions are listed first and packages after them, each reduced to its name and
            // price. When both lists are empty, the promotions list is left untouched and this
            // adapter is never attached to it.
            if (model.promotions.size > 0 || model.packages.size > 0) {
                val promoPackageList = mutableListOf<PromotionPackageModel>()
                model.promotions.forEach {
                    promoPackageList.add(
                        PromotionPackageModel(
                            name = it.name,
                            price = it.price
                        )
                    )
                }

                model.packages.forEach {
                    promoPackageList.add(
                        PromotionPackageModel(
                            name = it.name,
                            price = it.price
                        )
                    )
                }

                rvBookingPromotions.run {
                    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
                    this.adapter = promotionPackageAdapter
                }

                promotionPackageAdapter.items.addAll(promoPackageList)
                promotionPackageAdapter.notifyDataSetChanged()
            }
            //endregion

            try {
                //region AutoBilling message
                if (receiver.viewModel.bookingSummary?.bookingItems?.filter { it.hasPaymentBypassViaAutoBilling }.orEmpty().size > 0 &&
                    !receiver.viewModel.isFeatureEnabled()
                ) {
                    // The autobilling note is built only when at least one item bypasses payment
                    // through autobilling and the feature flag is off; otherwise the whole note
                    // layout is hidden.
                    receiver.updateAutoBillingText()
                } else {
                    lAutoBilling.root.visibility = View.GONE
                }
                //endregion
            } catch (e: Exception) {
                // A failure while building the autobilling note is logged and does not stop the
                // rest of the screen from being filled.
                ErrorLogger.log(e, e)
            }

            //region Package message
            if (receiver.viewModel.bookingSummary?.bookingItems?.filter { it.hasPaymentBypassViaPackages }.orEmpty().size > 0) {
                // This runs after the autobilling step and reuses the same layout. When any item
                // is covered by a package, the title is hidden, the description is replaced and
                // the layout is shown, overriding the hiding done above.
                lAutoBilling.tvAutoBillingTitle.visibility = View.GONE
                lAutoBilling.tvAutoBillingDescription.text = receiver.getString(R.string.review_and_book_items_covered_by_packages)
                lAutoBilling.root.visibility = View.VISIBLE
            }
            //endregion
        }

        // When every item is priced zero, the currency and due-at-appointment blocks give way to
        // the zero-due block. An empty or missing item list also matches, because 0 equals the
        // fallback size of 0.
        val itemsWithZeroPrice: Int = receiver.viewModel.bookingSummary?.bookingItems
            ?.filter { it.price.isEqualTo(BigDecimal.ZERO) }.orEmpty().size
        if (itemsWithZeroPrice == (receiver.viewModel.bookingSummary?.bookingItems?.size ?: 0)) {
            val moneyLayout = receiver.binding.lMoney
            moneyLayout.clCurrencyContainer.visibility = View.GONE
            moneyLayout.clDueAppointmentContainer.visibility = View.GONE
            val dueZeroLayout = receiver.binding.lMoney
            dueZeroLayout.clDueZeroValue.visibility = View.VISIBLE
        } else {
            with(receiver.binding.lMoney) {
                // With the feature flag on, the total comes from the helper's class session price
                // instead of the summary's total visit price.
                val taxAmount = model.pricing.totalVisitTaxAmount
                var moneyValue = model.pricing.totalVisitPrice
                if (receiver.viewModel.isFeatureEnabled()) {
                    moneyValue = SchedulingHelper.getInstance().classSession.price
                }

                // The subtotal is the total minus tax: a total of 55.00 with 5.00 tax gives 50.00.
                val subTotalPriceValue: BigDecimal = moneyValue.subtract(taxAmount)
                // A null discount becomes 0. Otherwise the amount is rebuilt from its string form.
                val discountPriceValue = BigDecimal(
                    (receiver.viewModel.bookingSummary?.pricing?.totalVisitDiscountAmount
                        ?: 0).toString()
                )
                var dueTodayValue: BigDecimal = model.pricing.prepaymentDueNowAmount
                // With the feature flag on, a positive due-now amount is shown as zero.
                if (dueTodayValue.isPositive() && receiver.viewModel.isFeatureEnabled()) {
                    dueTodayValue = BigDecimal.ZERO
                }
                val amountDueValue: BigDecimal = model.pricing.remainingBalanceAmount

                // Out-call bookings, or anything still due now, count as due on call, which hides
                // the due-at-appointment views in the non-feature branch below.
                val isDueOnCall = model.general.isOutCall || dueTodayValue.isPositive()

                // Locale.US keeps the decimal point a dot whatever the device locale: 50 is shown
                // as "$50.00".
                subtotalValue.text = String.format(Locale.US, "$%.2f", subTotalPriceValue)

                // Only a strictly positive discount is shown, as "-$7.50" for 7.50. A discount of
                // zero or less hides both the label and the value.
                if (discountPriceValue > BigDecimal.ZERO) {
                    discountValue.text =
                        String.format(Locale.US, "-$%.2f", discountPriceValue)
                } else {
                    discountLabel.visibility = View.GONE
                    discountValue.visibility = View.GONE
                }

                // Tax of zero or less is shown as "--" instead of an amount.
                taxValue.text = if (taxAmount.isPositive()) {
                    String.format(Locale.US, "$%.2f", taxAmount)
                } else {
                    "--"
                }
                totalValue.text =
                    String.format(Locale.US, "$%.2f", moneyValue)
                tvDueTodayValue.text = String.format(Locale.US, "$%.2f", dueTodayValue)

                if (receiver.viewModel.isFeatureEnabled()) {
                    receiver.showAmountDue(moneyValue)
                } else {
                    // The checks run in order. The views are hidden when every item has a discount
                    // price and nothing remains, or when the booking is due on call. Otherwise a
                    // positive remaining balance is shown, then a positive total, and if neither
                    // is positive the views are hidden. Example: remaining 20, total 55, not
                    // out-call and nothing due now shows 20.
                    if ((receiver.viewModel.bookingSummary?.bookingItems?.size == receiver.viewModel.bookingSummary?.bookingItems?.filter { item -> item.discountPrice != null }?.size && amountDueValue.isZero()) || isDueOnCall) {
                        receiver.hideDueAtAppointmentViews()
                    } else if (amountDueValue.isPositive()) {
                        receiver.showAmountDue(amountDueValue)
                    } else if (moneyValue.isPositive()) {
                        receiver.showAmountDue(moneyValue)
                    } else {
                        receiver.hideDueAtAppointmentViews()
                    }
                }
            }
        }

        with(receiver.binding) {
            // The card row is filled only when a payment or hold is needed now; otherwise its
            // visibility is left as it was.
            if (model.payment.hasPaymentOrHoldRequiredNow) {
                //region payments
                val isCardNumberEmpty = SchedulingHelper.getInstance().cardNumber.isNullOrEmpty()
                val hasDefaultCard = model.clientProfile.defaultCard != null && model.clientProfile.defaultCard.lastFourDigits.isNotEmpty()
                // The client's default card is used only when the helper holds no card number and
                // that card has its last four digits. Otherwise the digits and brand come from the
                // helper's card number through cardSummary.
                val cardNumber = if (hasDefaultCard && isCardNumberEmpty) {
                    cardTypeIcon(alrdCardOnFile.fontAwesomeIconForDescription, model.clientProfile.defaultCard.type)
                    model.clientProfile.defaultCard.lastFourDigits
                } else {
                    val cardLastFourDigits = cardSummary().first
                    val cardType = cardSummary().second
                    val iconView = alrdCardOnFile.fontAwesomeIconForDescription
                    iconView.setTypeface("fonts/fa-brands-regular.otf")
                    // Brand icons by card type position; anything else falls back to a generic card icon
                    when (cardType.ordinal) {
                        2 -> iconView.text = "\uf1f0"
                        3 -> iconView.text = "\uf1f1"
                        4 -> iconView.text = "\uf1f2"
                        5 -> iconView.text = "\uf24b"
                        7 -> iconView.text = "\uf1f3"
                        else -> {
                            iconView.setTypeface("fonts/fa-pro-light.otf")
                            iconView.text = "\uf09d"
                        }
                    }
                    cardLastFourDigits
                }

                alrdCardOnFile.run {
                    visibility = View.VISIBLE
                    setIcon("\uf054")
                    actionIconSize = 20f
                    // The row's secondary text is the card_ending_in string filled with the chosen
                    // digits, which may be empty.
                    secondaryText = receiver.getString(R.string.card_ending_in, cardNumber)
                    // Tapping the row passes the activity to EditCardAction.
                    setOnClickListener(EditCardAction(receiver))
                }
                //endregion
            }

            //region address
            val isGuestEmployeeAttendance = model.general.isGuestEmployeeAttendance
            // The label becomes the address string only for non guest-employee attendance with
            // payment or hold required now. Otherwise the existing label stays.
            if (SchedulingHelper.getInstance().isAddressCollected) {
                if (!isGuestEmployeeAttendance) {
                    if (model.payment.hasPaymentOrHoldRequiredNow) {
                        alrAppointmentLocation.text =
                            receiver.getString(R.string.address)
                    }
                }

                // The secondary text is the full address from buildContactInfo. The row is shown
                // with the same action icon and size as the card row, and taps go to
                // EditAddressAction.
                val contactInfoModel = buildContactInfo()
                alrAppointmentLocation.run {
                    secondaryText = contactInfoModel.fullAddress
                }
                alrAppointmentLocation.visibility = View.VISIBLE
                alrAppointmentLocation.setIcon("\uf054")
                alrAppointmentLocation.actionIconSize = 20f
                alrAppointmentLocation.setOnClickListener(EditAddressAction(receiver))
            } else {
                // When no address is collected, the row is hidden.
                alrAppointmentLocation.visibility = View.GONE
            }
            //endregion

            //region address attendance
            if (SchedulingHelper.getInstance().isAddressCollected) {
                val contactInfo = receiver.viewModel.originalBookingSummary?.clientProfile?.contactInfo
                contactInfo?.copyFromSettings(contactInfo)
                receiver.viewModel.originalBookingSummary?.clientProfile?.contactInfo = contactInfo
            }
            //endregion

            //region Booking Policies
            if (!model.policies.noShowPolicyInEffect) {
                // Without a no-show policy in effect, the two-option text is shown, with refund and
                // cancellation links only.
                clBookingAndPolicies.tvPolicies.text =
                    receiver.getString(R.string.review_and_book_policies_two_option)
                buildPolicies(receiver, false)
            } else {
                clBookingAndPolicies.tvPolicies.text =
                    receiver.getString(R.string.review_and_book_policies)
                // With a no-show policy in effect, the full policy text is used and buildPolicies
                // gets true.
                buildPolicies(receiver, true)
            }
            //endregion
        }
    }

    /**
     * The last four digits and the brand of the card number the helper holds (empty and
     * CardBrand.EMPTY when it holds none).
     */
    private fun cardSummary(): Pair<String, CardInfo.CardBrand> {
        // Only digit characters are kept, so "1234 5678 9012 3456" yields "3456" as the last four.
        // Fewer than four digits are returned whole, and a null number gives an empty string.
        val digits = SchedulingHelper.getInstance().cardNumber.orEmpty().filter { it.isDigit() }
        return Pair(digits.takeLast(4), CardInfo.brandOf(digits))
    }
}
