/*
 * Pairs a contactless transaction GUID with an email address under PascalCase JSON keys.
 */
package com.app.peldevik.model.norm

import com.google.gson.annotations.SerializedName

data class NormEmailReceiptModel(
        @SerializedName(value = "ContactlessTransactionGuid")
        val contactlessTransactionGuid: String,

        @SerializedName(value = "Email")
        val email: String
)
