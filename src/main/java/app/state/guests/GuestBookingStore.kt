/*
 * Holds the guest booking screen's state as Compose mutable state. This covers a guest-count
 * stepper starting at DEFAULT_NUM_OF_GUEST, a guest list, and a GuestsState that carries guest
 * models, validation fields and an all-valid flag. Each update to GuestsState builds a new list
 * and assigns a copied GuestsState, so observers see a new value rather than an in-place change.
 * Validation updates also recompute the all-valid flag.
 */
package app.state.guests

import androidx.compose.runtime.mutableStateOf

import com.app.schedulicity.model.scheduling.RenteNiaGuestModel

import app.booking.state.GuestModelState
import app.booking.state.GuestsState
import app.booking.state.ListRowStepperState
import app.booking.state.ValidationGuestInputFields

class GuestBookingStore {

    val guestCountState = mutableStateOf(ListRowStepperState(DEFAULT_NUM_OF_GUEST))

    val uiState = mutableStateOf(GuestsState())

    val guestsState = mutableStateOf(arrayListOf<RenteNiaGuestModel>())

    fun updateGuest(guestModel: GuestModelState) {
        // Only the first guest with a matching id is removed and the new model is appended, so an
        // updated guest moves to the end of the list.
        val existingGuests = uiState.value.guestModelList.toMutableList()
        val iterator = existingGuests.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == guestModel.id) {
                iterator.remove()
                break
            }
        }
        existingGuests.add(guestModel)
        setGuests(existingGuests)
    }


    fun updateValidation(validate: ValidationGuestInputFields) {
        val existingValidationFields = mutableListOf<ValidationGuestInputFields>()
        existingValidationFields.addAll(uiState.value.validationFields)
        val iterator = existingValidationFields.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().id == validate.id) {
                iterator.remove()
                break
            }
        }
        existingValidationFields.add(validate)

        // distinctBy then leaves at most one entry per id, keeping the first occurrence of each.
        uiState.value = uiState.value.copy(validationFields = existingValidationFields.distinctBy { model -> model.id })

        refreshAllValid()
    }

    fun findGuest(id: Int): GuestModelState {
        // Returns the first guest with the given id. When the list is empty or has no match, it
        // returns a fresh default GuestModelState, so callers never get null.
        if (uiState.value.guestModelList.isNotEmpty()) {
            val guestFilter = uiState.value.guestModelList.filter { it.id == id }
            return if (guestFilter.isNotEmpty())
                uiState.value.guestModelList.first {
                    it.id == id
                }
            else
                GuestModelState()
        }
        return GuestModelState()
    }

    private fun setAllValid(boolean: Boolean) {
        uiState.value = uiState.value.copy(areAllValidationFieldsValid = boolean)
    }

    fun setGuests(guests: List<GuestModelState>) {
        uiState.value = uiState.value.copy(guestModelList = guests)
    }

    private fun refreshAllValid() {
        val numOfValidationFields = uiState.value.validationFields.size
        // The flag is only updated once more than one validation field is known
        if (numOfValidationFields > 1) {
            val validFields = uiState.value.validationFields.filter { it.isValid }
            // For example, three fields with two valid gives false, while a single known field
            // leaves the flag as it was.
            val areAllValid = validFields.size == numOfValidationFields
            setAllValid(areAllValid)
        }
    }

    companion object {
        const val INPUT_FIELDS_FOR_GUEST = 4
        const val DEFAULT_NUM_OF_GUEST = 2
    }
}
