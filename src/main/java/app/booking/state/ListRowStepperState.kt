/*
 * Holds a guest count for a stepper row, with no default value.
 */
package app.booking.state

data class ListRowStepperState(
    val numOfGuests:Int
)
