package com.app.peldevik.model.waitlist

import xe.b_2

/**
 * isNativeApp defaults to true, so callers normally leave it unset.
 */
data class CancelWaitListModel(
    @b_2("AppointmentType") val appointmentType: String,
    @b_2("BusinessID") val businessID: Int,
    @b_2("BusinessKey") val businessKey: String,
    @b_2("IDs") val IDs: List<Int>,
    @b_2("IsNativeApp") val isNativeApp: Boolean = true
)
