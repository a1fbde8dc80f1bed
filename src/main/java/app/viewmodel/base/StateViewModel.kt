/*
 * Gives subclasses an integer-keyed cache that lives as long as the ViewModel.
 */
package app.viewmodel.base

import androidx.lifecycle.ViewModel

abstract class StateViewModel : ViewModel () {
    var cache: MutableMap<Int, Any?> = mutableMapOf ()
}
