package com.app.peldevik.model.account

import json.JsonField

/**
 * Has no defaults, so every field must be passed, though each may be null.
 */
data class ClientCreditCardModel (
    @JsonField("Token") private val token: ProcessorTokenModel?,
    @JsonField("Email") private val email: String?,
    @JsonField("PostalCode") private val postalCode: String?)
