package com.app.peldevik.model.norm

import java.math.BigDecimal

import xe.b_2

/**
 * Token may be null, but a gratuity amount must always be supplied.
 */
data class NormSubmitCheckoutModel(
    @b_2(value = "Token")
    val token: NormCreditCardTokenModel?,
    @b_2(value = "GratuityAmount")
    val gratuityAmount: BigDecimal
)
