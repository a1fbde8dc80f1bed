/*
 * Defers adding a client credit card through CheckoutApi, as a suspend function that returns the
 * Response.
 */
package app.remote

import app.api2.CheckoutApi
import com.app.peldevik.model.account.ClientCreditCardModel
import app.norm.support.SchedulingHelper
import retrofit2.Response
import com.app.peldevik.model.account.BusinessPaymentModel

class SaveCardOnFileContinuation(val dataSource: CheckoutApi, val card: ClientCreditCardModel) : suspend () -> Response<BusinessPaymentModel> {

    /**
     * The business name is read from the SchedulingHelper singleton when invoke runs, not when the
     * object is constructed.
     */
    override suspend fun invoke() = dataSource.addCreditCard(SchedulingHelper.getInstance().businessName, card)
}
