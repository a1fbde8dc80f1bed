package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The card gateway's answer to a manual-entry token request:
 * {"payload": {"mobile-jwt": {"jwt", "last-four", "card-type"}}}.
 */
data class ClearentTokenDataModel(
    @SerializedName("payload") var payload: Payload = Payload()
) : Serializable
