/*
 * Holds unavailability message variants and a phone-in-message flag, all mutable with empty
 * defaults.
 */
package com.app.peldevik.model.scheduling

data class ProviderUnavailability(
        var finalUnavailabilityMessage: String = "",
        var customUnavailabilityMessage: String = "",
        var defaultUnavailabilityMessage: String = "",
        var phoneIncludedInCustomMessage: Boolean = false)
