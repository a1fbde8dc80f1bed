package viewmodel

import android.util.Pair
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the reply of one request made with CallbackDispatcher(this): the success flag with the
 * response body, or with the error payload on failure.
 */
open class ResultViewModel : ViewModel() {
    val result = MutableLiveData<Pair<Boolean, Any?>>()
}
