/*
 * Gson shape of Payload's mobile-jwt object; every field defaults to null, and only jwt is public.
 */
package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class MobileJWT(
    var jwt: String? = null,
    @SerializedName("last-four") private var lastFour: String? = null,
    @SerializedName("card-type") private var cardType: String? = null
): Serializable
