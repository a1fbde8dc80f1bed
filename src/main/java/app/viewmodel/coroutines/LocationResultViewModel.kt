package app.viewmodel.coroutines

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import viewmodel.LocationSearchViewModel

/**
 * SearchFragment's location lookup: the reply of GET public/location made with
 * CallbackDispatcher(this) arrives in the suggestions of LocationSearchViewModel, which the screen
 * observes as resultLiveData.
 */
class LocationResultViewModel : LocationSearchViewModel() {
    @JvmField
    val resultLiveData: MutableLiveData<Pair<Boolean, Any?>> = suggestions
}
