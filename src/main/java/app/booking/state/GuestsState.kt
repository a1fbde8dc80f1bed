/*
 * Groups per-field validation results, a stored overall validity flag and the guests, defaulting
 * to empty and invalid.
 */
package app.booking.state

data class GuestsState(
    val validationFields:List<ValidationGuestInputFields>
    = listOf(),
    val areAllValidationFieldsValid:Boolean
    = false,
    val guestModelList:List<GuestModelState>
    = listOf()
)
