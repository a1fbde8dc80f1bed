/*
 * Holds a named price that defaults to an empty name and zero.
 */
package com.app.peldevik.model.scheduling.summary

import java.math.BigDecimal

data class PromotionPackageModel(
    val name: String = "",
    val price: BigDecimal = BigDecimal.ZERO
)
