/*
 * Renders a guest's first or last name as an Android ValidatedTextField inside Compose and keeps a
 * GuestBookingStore in step with it. The factory builds and configures the view once, then writes
 * its starting text into the guest at index and reports its validity. The update block installs a
 * focus handler that scrolls the screen and a text handler that repeats the same write-and-report
 * pair. updateGuestField picks which name property to set from the view's tag, and
 * reportFieldState hands the view's id, validity, text and message to the store's
 * updateValidation.
 */
package app.rentenia.guest

import android.view.View
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.booking.state.ValidationGuestInputFields
import app.state.guests.GuestBookingStore
import app.ui.fields.ValidatedTextField
import com.app.schedulicity.R
import y1.hideEndIconIfTextPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y1.showEndIconIfTextPresent

@Composable
fun GuestName(
    tag: String,
    hint: String,
    text: String,
    required: Boolean = true,
    index: Int,
    inputFieldsValidation: GuestBookingStore,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    scrollDistance: Float,

    ) {

    AndroidView(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight(),
        factory = {
            ValidatedTextField(it, null).apply {
                // The generated id is what reportFieldState sends as the validation entry's id, so
                // each field instance reports under its own id.
                id = View.generateViewId()
                this.required = required
                inputLayout.hint = hint
                this.text = text
                this.tag = tag
                editText.yAxisTranslation = true
                hideEndIconIfTextPresent()
                // The tag picks the message by equality with the name and last_name strings; any
                // other tag leaves the message empty.
                errorString = if (tag == context.getString(R.string.name)) context.getString(R.string.guest_valid_first_name)
                else if (tag == context.getString(R.string.last_name)) context.getString(R.string.guest_valid_last_name)
                else ""

                // Writing and reporting here, before any typing, puts the prefilled text and its
                // validity into the store as soon as the view is created.
                updateGuestField(this@apply, index, inputFieldsValidation)
                reportFieldState(this, inputFieldsValidation::updateValidation)
            }
        },
        update = { field ->
            field.gainFocus = {
                if (it) {
                    // Only gaining focus (it is true) shows the icon and scrolls; losing focus
                    // does nothing.
                    field.showEndIconIfTextPresent()
                    coroutineScope.launch { GuestNameCoroutine(scrollState, scrollDistance) }
                }
            }

            field.addTextChangedCallback {
                // Each edit rewrites the guest and then reports, so the store's name and its
                // validation entry change together.
                updateGuestField(field, index, inputFieldsValidation)
                reportFieldState(field, inputFieldsValidation::updateValidation)
            }
        })
}

fun updateGuestField(
    textField: ValidatedTextField, index: Int, inputFieldsValidation: GuestBookingStore
) {
    // The guest at index is read, stamped with that index as its id and written back through
    // updateGuest.
    val guestModel = inputFieldsValidation.findGuest(index)
    guestModel.id = index

    val context = textField.context
    val tag = textField.tag

    // The tag is compared by equality with the localized strings, so a tag matching neither leaves
    // both names as they were and only the id is set.
    if (tag == context.getString(R.string.name)) {
        guestModel.renteNiaGuestModel.firstName = textField.text

    } else if (tag == context.getString(R.string.last_name)) {
        guestModel.renteNiaGuestModel.lastName = textField.text
    }
    inputFieldsValidation.updateGuest(guestModel)
}

fun reportFieldState(
    textField: ValidatedTextField, callback: (ValidationGuestInputFields) -> Unit
) {
    // A null text is sent as an empty string, and errorString is sent whether or not the field is
    // valid.
    callback(
        ValidationGuestInputFields(
            id = textField.id,
            isValid = textField.isValid(),
            text = textField.text.orEmpty(),
            validationMessage = textField.errorString
        )
    )
}
