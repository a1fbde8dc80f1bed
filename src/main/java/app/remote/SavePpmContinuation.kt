package app.remote

import app.api2.ClientApi
import com.app.peldevik.model.account.ClientCreditCardModel

/**
 * Forwards the card model to addUserCreditCard; the result is its Response.
 */
suspend fun ClientApi.savePpm(payload: ClientCreditCardModel) =
    this.addUserCreditCard(payload)
