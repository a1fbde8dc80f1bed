/*
 * Carries the client message strings that Gson reads from ClientMessages.
 */
package com.app.peldevik.model.upcoming

import com.google.gson.annotations.SerializedName

data class CancelAppointmentResponseModel(
    @SerializedName("ClientMessages")
    val clientMessages: List<String>
)
