/*
 * Wrapper around the mobile-jwt object; mobileJwt stays null when that key is absent.
 */
package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Payload (
    @SerializedName("mobile-jwt") var mobileJwt: MobileJWT? = null
) : Serializable
