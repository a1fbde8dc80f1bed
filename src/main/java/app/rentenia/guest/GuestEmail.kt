/*
 * Embeds a MaterialEmailField view in Compose for one guest's optional email and keeps a
 * GuestBookingStore in step with it. When the view is created, the field is set up, the starting
 * email is written into the guest record at the given index, and its validity is reported. Each
 * later text change repeats that write and report. Gaining focus shows the end icon and scrolls
 * the ScrollState to the offset the caller supplies.
 */
package app.rentenia.guest

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.state.guests.GuestBookingStore
import y1.hideEndIconIfTextPresent
import y1.showEndIconIfTextPresent
import app.validation.InputType
import app.booking.state.ValidationGuestInputFields
import com.app.schedulicity.ui.components.inputs.email.MaterialEmailField
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@Composable
fun GuestEmail(
    email: String,
    index: Int,
    inputFieldsValidation: GuestBookingStore,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    inputFieldScrollOffset: Float
) {

    AndroidView(
        factory = { ctx ->
            MaterialEmailField(ctx, null).apply {
                // reportValidation sends this generated id as the record id, so validation entries
                // are keyed by view rather than by guest index.
                id = View.generateViewId()
                required = false
                inputLayout.hint = "Email"
                text = email
                type = InputType.EMAIL

                editText.yAxisTranslation = false
                hideEndIconIfTextPresent()

                // Seeds the store when the view is first built, so a guest whose email is never
                // edited still holds the value passed in; the record's id is set to index each
                // time.
                inputFieldsValidation.findGuest(index).also {
                    it.id =index
                    it.renteNiaGuestModel.email = email

                    inputFieldsValidation.updateGuest(it)
                }

                reportValidation(
                    this,
                    inputFieldsValidation::updateValidation
                )
            }
        },
        modifier = Modifier.fillMaxWidth().wrapContentHeight(),
        update = { view ->
            view.gainFocus = { hasFocus ->
                if (hasFocus) {
                    view.showEndIconIfTextPresent()
                    coroutineScope.launch {
                        delay(100)
                        // animateScrollTo takes whole pixels, so an offset of 412.6 becomes 413.
                        scrollState.animateScrollTo(inputFieldScrollOffset.roundToInt())
                    }
                }
            }

            view.addTextChangedCallback {
                // The callback's receiver is written as the email, and the record is then saved
                // and revalidated, so the stored text and the reported validity are updated
                // together.
                inputFieldsValidation.findGuest(index).also { validation ->
                    validation.id =index
                    validation.renteNiaGuestModel.email = this

                    inputFieldsValidation.updateGuest(validation)
                }
                reportValidation(
                    view,
                    inputFieldsValidation::updateValidation
                )
            }
        }
    )
}

// The email is optional, so an empty field counts as valid.
fun reportValidation(
    editText: MaterialEmailField,
    reportValidation: (validation: ValidationGuestInputFields) -> Unit,
) = reportValidation(
    ValidationGuestInputFields(
        id = editText.id,
        isValid = if (editText.text.orEmpty().isNotEmpty()) editText.isValid() else true,
        text = editText.text.orEmpty(),
        validationMessage = editText.errorString
    )
)
