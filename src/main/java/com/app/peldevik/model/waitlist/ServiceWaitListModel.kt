/*
 * Gson-mapped request body for a waitlist entry, combining client details, service and provider
 * pairs, weekdays, time windows, start and expiry dates and optional notes.
 */
package com.app.peldevik.model.waitlist

import com.google.gson.annotations.SerializedName

/**
 * Dates are sent as plain strings, unchecked here; client notification defaults to true and
 * booking source to 7.
 */
data class ServiceWaitListModel(
    @SerializedName("Client") val client: WaitListClientModel,
    @SerializedName("ServicesProviders") val servicesProviders: List<ServiceProviderWaitListModel>,
    @SerializedName("DaysOfWeek") val daysOfWeek: DaysOfWeekWaitListModel,
    @SerializedName("ClientTimeAvailability") val clientTimeAvailability: List<ClientTimeAvailabilityModel>,
    @SerializedName("DateStarts") val dateStarts: String,
    @SerializedName("DateExpires") val dateExpires: String,
    @SerializedName("Notes") val notes: String?,
    @SerializedName("SendClientNotification") val sendClientNotification: Boolean = true,
    @SerializedName("BookingSource") val bookingSource: Int = 7,
)
