package app.remote

import app.api2.BusinessApi

/**
 * Passes cardId straight to deleteCreditCard; the caller must interpret the Any result.
 */
suspend fun BusinessApi.deletePreferredPayment(cardId: String): Any =
    this.deleteCreditCard(cardId)
