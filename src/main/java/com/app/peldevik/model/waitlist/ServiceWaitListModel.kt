package com.app.peldevik.model.waitlist

import xe.b_2

/**
 * Callers that omit sendClientNotification and bookingSource send true and 7.
 */
data class ServiceWaitListModel(
    @b_2("Client") val client: WaitListClientModel,
    @b_2("ServicesProviders") val servicesProviders: List<ServiceProviderWaitListModel>,
    @b_2("DaysOfWeek") val daysOfWeek: DaysOfWeekWaitListModel,
    @b_2("ClientTimeAvailability") val clientTimeAvailability: List<ClientTimeAvailabilityModel>,
    @b_2("DateStarts") val dateStarts: String,
    @b_2("DateExpires") val dateExpires: String,
    @b_2("Notes") val notes: String?,
    @b_2("SendClientNotification") val sendClientNotification: Boolean = true,
    @b_2("BookingSource") val bookingSource: Int = 7,
)
