/*
 * Holds the state of a card-token entry screen. The Boolean flags and currentText are plain
 * properties that callers read and write directly. Results and display values are exposed as
 * LiveData for the token result, hint, error, button enablement and loading. Being a ViewModel, it
 * keeps the receiver reference and flags across configuration changes of the screen.
 */
package com.app.peldevik.view_model

import android.content.BroadcastReceiver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.peldevik.model.scheduling.ClearentCardTokenModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import repository.BusinessRepository
import resource.Resource

@HiltViewModel
class ClearentPaymentViewModel @Inject constructor(
    val repository: BusinessRepository
) : ViewModel() {
    public var receiver: BroadcastReceiver? = null

    public var isRegistered: Boolean = false

    public var isSubmitting: Boolean = false

    public var isCardSaved: Boolean = false

    public var isProcessing: Boolean = false

    public var isValid: Boolean = false

    public var currentText: String = ""

    public var tokenResult: MutableLiveData<Resource<ClearentCardTokenModel>> = MutableLiveData()

    public val hintText: MutableLiveData<CharSequence> = MutableLiveData()

    public val errorText: MutableLiveData<CharSequence> = MutableLiveData()

    public val isButtonEnabled: MutableLiveData<Boolean> = MutableLiveData()

    public val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * This sets value rather than calling postValue, so it must be called on the main thread.
     */
    public fun setHintText(hint: CharSequence): Unit { hintText.value = hint }
}
