/*
 * Applies the results that other screens return to the review-and-book screen, choosing the branch
 * by result code: a booking message, an appointment address, or a payment card. Each branch
 * updates a row in the activity's binding and then copies the same value into the view model's
 * booking summary. Any result code other than these three is ignored.
 */
package app.booking.review

import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.core.view.isVisible
import app.utils.setupAlrMessage
import cards.CardBrands
import com.app.schedulicity.R
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.schedulicity.ui.activity.review_and_book.ReviewAndBookActivity
import com.app.schedulicity.ui.activity.scheduling.payment.PaymentActivity
import app.norm.support.SchedulingHelper

/**
 * As a function of ActivityResult, an instance can be invoked directly with a result; it writes
 * only to the activity it was built with.
 */
class ActivityResultHandler(val activity: ReviewAndBookActivity) : (ActivityResult) -> Unit {

    override fun invoke(result: ActivityResult) {
        when (result.resultCode) {
            100 -> {
                val message = result.data?.getStringExtra("INTENT_EXTRA_MESSAGE")

                when {
                    // A non-empty message replaces the row text, hides the tertiary line and sets
                    // an icon, while a null or empty message restores the default row through
                    // setupAlrMessage.
                    !message.isNullOrEmpty() -> {
                        activity.binding.alrMessage.secondaryText = message

                        val tertiaryTextView = activity.binding.alrMessage.findViewById<TextView>(R.id.tv_tertiary_text)
                        tertiaryTextView.visibility = View.GONE

                        activity.binding.alrMessage.setIcon("\uf054")
                        activity.binding.alrMessage.actionIconSize = 20f
                    }
                    else -> {
                        activity.setupAlrMessage()
                    }
                }

                // The message is stored even when null or empty, clearing any earlier one; nothing
                // is stored when bookingSummary or general is null.
                val generalBookingInfo = activity.viewModel.bookingSummary?.general
                generalBookingInfo?.bookingMessage = message
            }
            101 -> {
                // Only a missing extra falls back to buildContactInfo().
                val locationModel = (result.data?.getSerializableExtra("INTENT_EXTRA_ADDRESS") as ContactInfoModel?) ?: buildContactInfo()

                activity.binding.alrAppointmentLocation.secondaryText = locationModel.fullAddress
                activity.binding.alrAppointmentLocation.isVisible = true
                // The location flag is set whether the address came from the extra or from the
                // fallback.
                activity.viewModel.appointmentLocationSet = true
                activity.viewModel.bookingSummary?.clientProfile?.contactInfo = locationModel
            }
            PaymentActivity.RESULT_CODE_PAYMENT -> {
                // show the last four digits of the card number
                val cardNumber = SchedulingHelper.getInstance().cardNumber
                val number = cardNumber.toString().replace(" ", "")
                val parsed = CardBrands.fromString(number)
                // An empty card number leaves the card row unchanged, but the token is still
                // copied below.
                if (cardNumber.isNotEmpty()) {
                    val end = cardNumber.substring(cardNumber.length - 4)
                    activity.binding.alrdCardOnFile.secondaryText = activity.getString(R.string.card_ending_in, end)

                    // update icon by card type
                    val iconTextView = activity.binding.alrdCardOnFile.fontAwesomeIconForDescription
                    iconTextView.setTypeface("fonts/fa-brands-regular.otf")
                    // Matching on the enum position means reordering CardBrands changes which icon
                    // is shown; positions 0, 1, 6 and any others get the generic icon.
                    when (parsed.ordinal) {
                        2 -> {
                            iconTextView.text = "\uf1f0"
                        }
                        3 -> {
                            iconTextView.text = "\uf1f1"
                        }
                        4 -> {
                            iconTextView.text = "\uf1f2"
                        }
                        5 -> {
                            iconTextView.text = "\uf24b"
                        }
                        7 -> {
                            iconTextView.text = "\uf1f3"
                        }
                        else -> {
                            // The typeface is reset because the brands font was applied above.
                            iconTextView.setTypeface("fonts/fa-pro-light.otf")
                            iconTextView.text = "\uf09d"
                        }
                    }
                }

                // update model
                activity.viewModel.bookingSummary?.payment?.creditCardToken = SchedulingHelper.getInstance().cardToken
            }
        }
    }
}
