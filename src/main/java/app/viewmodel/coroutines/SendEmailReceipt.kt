/*
 * Sets sendResult to loading, then posts the outcome of getResult. That call receives a
 * SendEmailReceiptFunction built from a new CheckoutApi and the receipt fields, along with
 * SuccessTrueSupplier.
 */
package app.viewmodel.coroutines

import app.api2.CheckoutApi
import app.remote.SendEmailReceiptFunction
import app.remote.SuccessTrueSupplier
import com.app.peldevik.view_model.NormEmailReceiptViewModel
import resource.Resource

suspend fun NormEmailReceiptViewModel.sendEmailReceiptCoroutine(receiptFields: Map<String, String>) {

    sendResult.postValue (Resource.Loading (true))
    sendResult.postValue (repository.remoteApi.getResult (
            SendEmailReceiptFunction (repository.remoteApi.client.create (CheckoutApi::class.java), receiptFields),
            SuccessTrueSupplier))
}
