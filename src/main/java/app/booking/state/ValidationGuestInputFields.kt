/*
 * Records one guest input field's text, validity and message by id, starting out invalid.
 */
package app.booking.state

data class ValidationGuestInputFields(
    val id:Int = 0,
    val isValid:Boolean = false,
    val text:String = "",
    val validationMessage:String = ""
)
