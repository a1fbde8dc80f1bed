package com.app.peldevik.model.waitlist

import xe.b_2

/**
 * Each entry pairs one service id with one provider id.
 */
data class ServiceProviderWaitListModel(
    @b_2("ServiceID") val serviceId: Int,
    @b_2("ProviderID") val providerId: Int
)
