/*
 * Bundles a processor token, email and postal code as private, nullable fields under Gson keys.
 */
package com.app.peldevik.model.account

import com.google.gson.annotations.SerializedName

data class ClientCreditCardModel (
    @SerializedName("Token") private val token: ProcessorTokenModel?,
    @SerializedName("Email") private val email: String?,
    @SerializedName("PostalCode") private val postalCode: String?)
