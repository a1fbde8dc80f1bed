/*
 * Pairs one service model with a list of provider models; both are required when constructed.
 */
package com.app.peldevik.model.service_provider

import com.app.peldevik.model.rebook.ProviderModel
import com.app.schedulicity.model.scheduling.ServiceModel

data class ServiceWithProviders(
    val service: ServiceModel,
    val providers: List<ProviderModel>
)
