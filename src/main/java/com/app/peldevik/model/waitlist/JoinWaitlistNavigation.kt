package com.app.peldevik.model.waitlist

import com.app.schedulicity.model.scheduling.ServiceModel
import com.app.schedulicity.model.scheduling.ServiceProviderModel
import java.io.Serializable

/**
 * State shared by the join waitlist flow: the services and service providers lists,
 * the selected services and the current service and service provider selection.
 */
data class JoinWaitlistNavigation(
	var serviceList: ArrayList<ServiceModel>?,
	var selectedServices: ArrayList<ServiceModel>?,
	var currentService: ServiceModel,
	val providerList: ArrayList<ServiceProviderModel>?,
	var currentProvider: ServiceProviderModel,
) : Serializable {

	/**
	 * Sets the provider on the service, then replaces the selected service with the same id, or adds it if none exists.
	 */
	internal fun addOrReplaceService(service: ServiceModel, provider: ServiceProviderModel) {
		// If selectedServices is null, nothing happens and the provider is not set on the service.
		selectedServices?.apply {
			val index = indexOfFirst {
				it.id == service.id
			}
			// This mutates the passed service itself, so every holder of that object sees the new
			// provider.
			service.provider = provider

			// Only the first entry with the same id is replaced, so adding an existing id never
			// duplicates it.
			if (index != -1) set(index, service)
			else add(service)
		}
	}
}
