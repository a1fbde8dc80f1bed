package com.app.peldevik.model.account

import com.app.peldevik.model.scheduling.BusinessImageModel
import json.JsonField
import java.io.Serializable

/**
 * Java serialization also serializes the nested image and payment method, so those types must be
 * Serializable too. customerId defaults to 0.
 */
data class BusinessPaymentModel(
        @JsonField("BusinessName") var businessName: String = "",
        @JsonField("BusinessKey") var businessKey: String = "",
        @JsonField("Image") var businessImage: BusinessImageModel? = null,
        @JsonField("PaymentProcessorNameKey") var paymentProcessorNameKey: String? = null,
        @JsonField("CustomerID") var customerId: Int = 0,
        @JsonField("BusinessPaymentMethod") var businessPaymentMethod: BusinessPaymentMethodModel? = null
): Serializable
