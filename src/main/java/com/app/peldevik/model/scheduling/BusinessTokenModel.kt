/*
 * Serializable token value and account id from JSON, each defaulting to an empty string when
 * absent.
 */
package com.app.peldevik.model.scheduling

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessTokenModel(@SerializedName("Value") val value: String = "",
                              @SerializedName("AccountID") val accountId: String = "") : Serializable
