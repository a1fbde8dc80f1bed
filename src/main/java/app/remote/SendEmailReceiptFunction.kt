/*
 * Binds form fields to the receipt-submission request, giving a no-argument suspending function
 * whose response carries a Boolean.
 */
package app.remote

import app.api2.CheckoutApi
import okhttp3.ResponseBody
import retrofit2.Response

class SendEmailReceiptFunction(private val service: CheckoutApi,
                                private val formFields: Map<String, String>): suspend () -> Response<Boolean>
{
    override suspend fun invoke() = service.submitReceipt(formFields)
}
