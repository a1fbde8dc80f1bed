package com.app.peldevik.model.account

/**
 * Has no SerializedName mapping, and the property name itself is capitalised.
 */
data class AutoBillingSummaryModel (
    val HasActiveAutoBilling: Boolean)
