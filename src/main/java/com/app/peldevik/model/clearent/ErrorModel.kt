/*
 * Gson shape of the error object inside PayloadModel, with message, result code and time stamp,
 * all kept as private strings.
 */
package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ErrorModel(
    @SerializedName("error-message") private var errorMessage: String,
    @SerializedName("result-code") private var resultCode: String,
    @SerializedName("time-stamp") private var timestamp: String
 ) :  Serializable
