package com.app.peldevik.model.account

import json.JsonField
import java.io.Serializable

/**
 * Every field has a default, so keys missing from the JSON become false or an empty string.
 */
data class BusinessPaymentMethodModel (
    @JsonField("IsCreditCardActive") var isCreditTypeActive: Boolean = false,
    @JsonField("LastFourDigits") var lastFourDigits: String = "",
    @JsonField("Type") var type: String = "",
    @JsonField("IsBusinessMerchantCancelled") var isBusinessMerchantCancelled: Boolean = false,
    @JsonField("ProcessorNameKey") var processorNameKey: String = "",
    @JsonField("BillingReference") var billingReference: String = "",
    @JsonField("IsGlobal") var IsGlobal: Boolean = false,
    @JsonField("UseToPayForBooking") var useToPayForBooking: Boolean = false) : Serializable
