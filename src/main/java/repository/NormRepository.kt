package repository

import app.api2.CheckoutApi
import app.remote.BusinessRemoteApi
import com.app.peldevik.model.norm.NormSubmitCheckoutModel

/**
 * Contactless checkout, receipts and business card tokens over [businessRemoteApi].
 */
class NormRepository(val businessRemoteApi: BusinessRemoteApi) {

    /** The data source, as the checkout and receipt coroutines name it. */
    val remoteApi: BusinessRemoteApi
        get() = businessRemoteApi

    /**
     * Pays the contactless checkout [transactionGuid] with [checkoutModel] (POST
     * public/checkout/contactless), keeping the card on file when [saveCardOnFile] is true.
     */
    suspend fun submitCheckout(transactionGuid: String, saveCardOnFile: Boolean, checkoutModel: NormSubmitCheckoutModel) =
        businessRemoteApi.getResult({
            businessRemoteApi.retrofit.create(CheckoutApi::class.java)
                .submitContactlessCheckout(transactionGuid, saveCardOnFile, checkoutModel)
        })
}
