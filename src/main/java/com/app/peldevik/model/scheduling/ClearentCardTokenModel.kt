/*
 * Holds two optional card token strings, mapped from JSON keys ccToken and CreditCardToken.
 */
package com.app.peldevik.model.scheduling

import com.google.gson.annotations.SerializedName

data class ClearentCardTokenModel(
  @SerializedName("ccToken") var ccToken: String? = null,
  @SerializedName("CreditCardToken") var creditCardToken: String? = null)
