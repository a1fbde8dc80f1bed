/*
 * Routes each returned ActivityResult by its result code into the wait list view model. Code 100
 * brings notes, 3 an address, 5 a payment processor plus the card, 4 marks submitting, and 1 a day
 * availability. Unknown codes produce no change, and so do missing extras for the codes that read
 * them.
 */
package app.ui.callbacks

import androidx.activity.result.ActivityResult
import com.app.peldevik.model.scheduling.DayAvailability
import com.app.peldevik.model.scheduling.summary.ContactInfoModel
import com.app.peldevik.model.scheduling.summary.DefaultCardModel
import com.app.schedulicity.ui.activity.waitlist.WaitListActivity
import app.norm.support.SchedulingHelper
import java.io.Serializable

// Applies the results of the screens opened from the wait list form to its view model.
class WaitListResultHandler(
    private val activity: WaitListActivity
) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            100 -> {
                val note = if (data != null) data.getStringExtra("INTENT_EXTRA_MESSAGE") else null
                note?.let { n ->
                    activity.viewModel.updateNotes(n)
                }
            }

            3 -> {
                val contactInfo = if (data != null) data.getSerializableExtra("INTENT_EXTRA_ADDRESS") as ContactInfoModel? else null
                contactInfo?.let { ci ->
                    activity.viewModel.updateContactInfo(ci)
                }
            }

            5 -> {
                data?.getStringExtra("INTENT_EXTRA_PAYMENT_PROCESSOR")?.let { pp: String? ->
                    activity.viewModel.selectedTime = pp
                }
                // Only the last four digits of the entered card number are shown.
                val model: DefaultCardModel = DefaultCardModel()
                // This branch runs even when data is null, because the card number comes from
                // SchedulingHelper. Example: a stored number "1234567812345678" of length 16 gives
                // subSequence(12, 16), which is "5678".
                val length: Int = SchedulingHelper.getInstance().getCardNumber().length
                val clientCard: String = SchedulingHelper.getInstance().getCardNumber().subSequence(length - 4, length).toString()
                model.setLastFourDigits(clientCard)
                model.type = "no_card_type"
                activity.viewModel.updateCard(model)
            }

            4 -> activity.viewModel.updateSubmitting(true)
            1 -> {
                data?.getSerializableExtra("INTENT_EXTRA_DAY_AVAILABILITY")?.let { serializable: Serializable? ->
                    val dayAvailability = serializable as DayAvailability
                    activity.viewModel.updateDayAvailability(dayAvailability)
                    // The day availability validation receives a value derived from the chosen
                    // availability's hash code, so it is no longer empty once a day availability
                    // has been returned.
                    activity.binding.dayAvailabilityValidation.data = dayAvailability.hashCode().toString()
                }
            }
        }
    }

}
