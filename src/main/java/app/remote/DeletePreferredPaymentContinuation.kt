package app.remote

import app.api2.BusinessApi

/**
 * Passes cardId straight to deleteCreditCard; the result is its Response.
 */
suspend fun BusinessApi.deletePreferredPayment(cardId: String) =
    this.deleteCreditCard(cardId)
