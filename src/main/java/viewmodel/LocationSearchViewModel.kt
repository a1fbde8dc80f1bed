package viewmodel

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the reply of the location lookup (GET public/location) made with CallbackDispatcher(this):
 * on success the list of SearchSuggestionModel built from the locations, otherwise the error
 * payload.
 */
open class LocationSearchViewModel : ViewModel() {
    val suggestions = MutableLiveData<Pair<Boolean, Any?>>()
}
