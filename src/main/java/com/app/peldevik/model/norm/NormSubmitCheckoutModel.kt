/*
 * Holds a nullable token and a BigDecimal gratuity amount, which Gson serializes under the keys
 * Token and GratuityAmount.
 */
package com.app.peldevik.model.norm

import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

data class NormSubmitCheckoutModel(
    @SerializedName(value = "Token")
    val token: NormCreditCardTokenModel?,
    @SerializedName(value = "GratuityAmount")
    val gratuityAmount: BigDecimal
)
