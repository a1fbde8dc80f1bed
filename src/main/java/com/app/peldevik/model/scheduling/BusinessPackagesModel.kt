package com.app.schedulicity.model.scheduling

/**
 * The packages a business sells, as the extras step lists them; null when none came back.
 */
data class BusinessPackagesModel(val packages: List<PackageModel>? = null)
