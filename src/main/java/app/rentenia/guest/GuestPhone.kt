/*
 * Shows an optional phone number as an Android PhoneField in Compose and mirrors it into the
 * GuestBookingStore guest at index. As with the name field, the factory configures the view,
 * stores the starting text and reports validity at once. The update block adds a focus handler
 * that scrolls and a text handler that stores and reports again. reportPhoneState treats an empty
 * number as valid, so leaving the phone blank never marks the field invalid.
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
import app.ui.fields.PhoneField
import app.validation.InputType
import com.app.schedulicity.R
import y1.hideEndIconIfTextPresent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y1.showEndIconIfTextPresent

@Composable
fun GuestPhone(
    text: String,
    index: Int,
    inputFieldsValidation: GuestBookingStore,
    coroutineScope: CoroutineScope,
    scrollState: ScrollState,
    scrollDistance: Float) {

    AndroidView(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        factory = {
            PhoneField(it, null).apply {
                id = View.generateViewId()
                // The field is not required and its input type is set to InputType.PHONE.
                required = false
                inputLayout.hint = it.getString(R.string.phone)
                this.text = text
                type = InputType.PHONE
                editText.yAxisTranslation = false
                hideEndIconIfTextPresent()

                // At creation the text parameter itself is stored, not the text read back from the
                // view.
                updatePhoneField(text, index, inputFieldsValidation)
                reportPhoneState(this, inputFieldsValidation::updateValidation)
            }
        },
        update = { field ->
            field.gainFocus = {
                if (it) {
                    // Only gaining focus (it is true) shows the icon and launches the scroll.
                    field.showEndIconIfTextPresent()
                    coroutineScope.launch { GuestPhoneCoroutine(scrollState, scrollDistance) }
                }
            }

            field.addTextChangedCallback {

                // The value passed is the callback's receiver, which updatePhoneField takes as the
                // new phone string.
                updatePhoneField(this, index, inputFieldsValidation)
                reportPhoneState(field, inputFieldsValidation::updateValidation)
            }
        })
}

/**
 * No tag check is needed here: the phone property is always set, for example to "" when the field
 * is cleared.
 */
fun updatePhoneField(text: String, index: Int, inputFieldsValidation: GuestBookingStore) {
    val guestModel = inputFieldsValidation.findGuest(index)
    guestModel.id = index
    guestModel.renteNiaGuestModel.phone = text
    inputFieldsValidation.updateGuest(guestModel)
}

fun reportPhoneState(
    materialPhoneField: PhoneField, callback: (ValidationGuestInputFields) -> Unit
) {
    val text = materialPhoneField.text.orEmpty()
    // an empty phone number is optional and counts as valid
    var valid = if (text.isNotEmpty()) materialPhoneField.isValid() else true

    // errorString is passed even when valid is true.
    callback(
        ValidationGuestInputFields(
            id = materialPhoneField.id,
            isValid = valid,
            text = text,
            validationMessage = materialPhoneField.errorString)
    )

}
