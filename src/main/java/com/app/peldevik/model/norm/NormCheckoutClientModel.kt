/*
 * Client contact details mapped to PascalCase JSON keys; each string defaults to null when the key
 * is missing, and the private loginUserId defaults to 0, so none of it is required to build an
 * instance.
 */
package com.app.peldevik.model.norm

import com.google.gson.annotations.SerializedName

data class NormCheckoutClientModel(
        @SerializedName(value = "Email")
        var email: String? = null,

        @SerializedName(value = "FirstName")
        var firstName: String? = null,

        @SerializedName(value = "LastName")
        var lastName: String? = null,

        @SerializedName(value = "Phone")
        var phone: String? = null,

        @SerializedName(value = "LoginUserID")
        private var loginUserId: Int = 0
)
