package com.app.peldevik.model.waitlist

import com.google.gson.annotations.SerializedName

/**
 * Client details of a waitlist entry.
 */

data class WaitListClientModel(
	@SerializedName("ID") var id: Int? = null,
	@SerializedName("Name") val name: String? = null,
	@SerializedName("Phone") var phone: String? = null,
	@SerializedName("Address1") var address1: String? = null,
	@SerializedName("Address2") var address2: String? = null,
	@SerializedName("City") var city: String? = null,
	@SerializedName("StateProvinceID") var stateProvinceId: Int? = null,
	@SerializedName("StateProvinceAbbreviation") var stateProvinceAbbreviation: String? = null,
	@SerializedName("PostalCode") var postalCode: String? = null
)
