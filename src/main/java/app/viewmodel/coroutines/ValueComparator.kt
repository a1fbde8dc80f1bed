/*
 * Orders GuestModelState values by id; any other element type throws ClassCastException when
 * compared.
 */
package app.viewmodel.coroutines

import app.booking.state.GuestModelState
import java.util.Comparator

class ValueComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        return compareValues((o as GuestModelState).id, (o1 as GuestModelState).id)
    }
}
