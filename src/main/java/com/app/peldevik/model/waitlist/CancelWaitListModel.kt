/*
 * Gson-mapped request body that lists the waitlist entry IDs to cancel for one business, flagged
 * as sent from the native app unless overridden.
 */
package com.app.peldevik.model.waitlist

import com.google.gson.annotations.SerializedName

data class CancelWaitListModel(
    @SerializedName("AppointmentType") val appointmentType: String,
    @SerializedName("BusinessID") val businessID: Int,
    @SerializedName("BusinessKey") val businessKey: String,
    @SerializedName("IDs") val IDs: List<Int>,
    @SerializedName("IsNativeApp") val isNativeApp: Boolean = true
)
