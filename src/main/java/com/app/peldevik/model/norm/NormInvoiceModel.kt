/*
 * Invoice reference holding client and transaction ids, both private and defaulting to 0, plus the
 * public client contact details.
 */
package com.app.peldevik.model.norm

import com.google.gson.annotations.SerializedName

data class NormInvoiceModel(
        @SerializedName(value = "ClientID")
        private var clientId: Int = 0,

        @SerializedName(value = "TransactionID")
        private var transactionId: Int = 0,

        @SerializedName(value = "Client")
        var client: NormCheckoutClientModel
)
