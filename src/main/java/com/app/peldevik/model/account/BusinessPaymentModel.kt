/*
 * Links a business's name, key and image to a customer ID and that customer's stored payment
 * method, using Gson key names; absent objects stay null. Java serialization also carries the
 * nested BusinessPaymentMethodModel, which is Serializable.
 */
package com.app.peldevik.model.account

import com.app.peldevik.model.scheduling.BusinessImageModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessPaymentModel(
        @SerializedName("BusinessName") var businessName: String = "",
        @SerializedName("BusinessKey") var businessKey: String = "",
        @SerializedName("Image") var businessImage: BusinessImageModel? = null,
        @SerializedName("PaymentProcessorNameKey") var paymentProcessorNameKey: String? = null,
        @SerializedName("CustomerID") var customerId: Int = 0,
        @SerializedName("BusinessPaymentMethod") var businessPaymentMethod: BusinessPaymentMethodModel? = null
): Serializable
