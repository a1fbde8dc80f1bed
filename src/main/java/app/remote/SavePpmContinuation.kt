package app.remote

import app.api2.ClientApi
import com.app.peldevik.model.account.ClientCreditCardModel

/**
 * Forwards the card model to addUserCreditCard; the result is returned untyped as Any.
 */
suspend fun ClientApi.savePpm(payload: ClientCreditCardModel) =
    this.addUserCreditCard(payload)
