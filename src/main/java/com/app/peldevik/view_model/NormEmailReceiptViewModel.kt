/*
 * Sends an emailed receipt request. sendEmailReceipt turns the model into a field map and launches
 * the send on Dispatchers.IO in viewModelScope, and callers observe sendResult for the outcome.
 * The business property is held for callers and is not read in this class.
 */
package com.app.peldevik.view_model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.viewmodel.coroutines.sendEmailReceiptCoroutine
import com.app.peldevik.model.norm.NormEmailReceiptModel
import com.app.peldevik.model.scheduling.BusinessModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.NormRepository
import resource.Resource

@HiltViewModel
class NormEmailReceiptViewModel @Inject constructor(
    val repository: NormRepository
) : ViewModel() {
    public var business: BusinessModel? = null

    public var sendResult: MutableLiveData<Resource<Boolean>> = MutableLiveData()

    /**
     * Sends the receipt request with the model's fields under their JSON names; the outcome goes
     * to sendResult.
     */
    public fun sendEmailReceipt(model: NormEmailReceiptModel) {
        val receiptFields = mapOf(
            "ContactlessTransactionGuid" to model.contactlessTransactionGuid,
            "Email" to model.email
        )
        // The map is built before launch, so the request carries the model's values as they were
        // when sendEmailReceipt was called, even if the model changes later.
        viewModelScope.launch(Dispatchers.IO) { sendEmailReceiptCoroutine(receiptFields) }
    }
}
