package com.app.peldevik.model.waitlist

import xe.b_2

/**
 * Client details of a waitlist entry.
 */

data class WaitListClientModel(
	@b_2("ID") var id: Int? = null,
	@b_2("Name") val name: String? = null,
	@b_2("Phone") var phone: String? = null,
	@b_2("Address1") var address1: String? = null,
	@b_2("Address2") var address2: String? = null,
	@b_2("City") var city: String? = null,
	@b_2("StateProvinceID") var stateProvinceId: Int? = null,
	@b_2("StateProvinceAbbreviation") var stateProvinceAbbreviation: String? = null,
	@b_2("PostalCode") var postalCode: String? = null
)
