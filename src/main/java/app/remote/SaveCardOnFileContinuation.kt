package app.remote

import app.api2.CheckoutApi
import com.app.peldevik.model.account.ClientCreditCardModel
import app.norm.support.SchedulingHelper

class SaveCardOnFileContinuation(val dataSource: CheckoutApi, val card: ClientCreditCardModel) {

    /**
     * The business key is read at invoke time, not at construction.
     */
    suspend operator fun invoke() = dataSource.addCreditCard(SchedulingHelper.getInstance().businessName, card)
}
