/*
 * Gson shape of an error reply holding code, status, exchange-id and a nested PayloadModel.
 */
package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * All fields are private, so only toString, equals and hashCode expose them.
 */
data class ClearentJWTErrorModel (
    @SerializedName("code") private var code: String,
    @SerializedName("status") private var status: String,
    @SerializedName("exchange-id") private var exchangeId: String,
    @SerializedName("payload") private var payload: PayloadModel
): Serializable
