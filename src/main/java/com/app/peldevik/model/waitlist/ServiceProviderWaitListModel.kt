/*
 * Gson-mapped pairing of one service ID with its chosen provider ID.
 */
package com.app.peldevik.model.waitlist

import com.google.gson.annotations.SerializedName

data class ServiceProviderWaitListModel(
    @SerializedName("ServiceID") val serviceId: Int,
    @SerializedName("ProviderID") val providerId: Int
)
