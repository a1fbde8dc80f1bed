/*
 * Describes a business's stored payment method as Gson reads it from JSON, where each
 * SerializedName gives the JSON key; every property has a default, so absent keys leave false or
 * empty strings.
 */
package com.app.peldevik.model.account

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessPaymentMethodModel (
    @SerializedName("IsCreditCardActive") var isCreditTypeActive: Boolean = false,
    @SerializedName("LastFourDigits") var lastFourDigits: String = "",
    @SerializedName("Type") var type: String = "",
    @SerializedName("IsBusinessMerchantCancelled") var isBusinessMerchantCancelled: Boolean = false,
    @SerializedName("ProcessorNameKey") var processorNameKey: String = "",
    @SerializedName("BillingReference") var billingReference: String = "",
    @SerializedName("IsGlobal") var IsGlobal: Boolean = false,
    @SerializedName("UseToPayForBooking") var useToPayForBooking: Boolean = false) : Serializable
