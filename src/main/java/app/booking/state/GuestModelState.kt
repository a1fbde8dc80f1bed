/*
 * Wraps a guest model with a numeric id, which defaults to zero.
 */
package app.booking.state

import com.app.schedulicity.model.scheduling.RenteNiaGuestModel

data class GuestModelState(
    var id:Int = 0,
    val renteNiaGuestModel:RenteNiaGuestModel
    = RenteNiaGuestModel()
) {
    /**
     * Because id is a var, changing it alters equals and hashCode, and the output is labelled
     * GuestModel.
     */
    override fun toString(): String =
        "GuestModel(id=$id, renteNiaGuestModel=$renteNiaGuestModel)"
}
