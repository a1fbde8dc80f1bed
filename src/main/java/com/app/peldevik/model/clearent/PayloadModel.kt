/*
 * Error payload holding an ErrorModel and its payloadType string, both mapped by Gson from JSON
 * keys.
 */
package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PayloadModel(
    @SerializedName("error") private var error: ErrorModel,
    @SerializedName("payloadType") private var payloadType: String
) : Serializable
