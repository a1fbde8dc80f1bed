/*
 * Holds a provider record that Gson maps from capitalized JSON keys and that Java serialization
 * can also write out. An argument left out of the constructor takes its default of -1, -1.0, an
 * empty string, false or null. Only price and serviceCacheId can be reassigned after construction.
 */
package com.app.peldevik.model.rebook

import com.app.peldevik.model.scheduling.BusinessImageModel

import java.io.Serializable
import java.math.BigDecimal

import com.google.gson.annotations.SerializedName

/**
 * serviceCacheId has no SerializedName name.
 */
open class ProviderModel constructor(
    @SerializedName(value = "ID")
    val id: Int = -1,
    @SerializedName(value = "Name")
    val name: String = "",
    @SerializedName(value = "IsAcceptingNewClients")
    val isAcceptingNewClients: Boolean = false,
    @SerializedName(value = "Duration")
    val duration: Int = -1,
    @SerializedName(value = "Price")
    var price: Double = -1.0,
    @SerializedName(value = "PricingType")
    val pricingType: Int = -1,
    @SerializedName(value = "Image")
    val image: BusinessImageModel? = null,
    var serviceCacheId: String = ""
) : Serializable {
    fun getIdValue(): Int {
        return id
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so a price of 19.99 gives exactly 19.99
     * rather than a long binary expansion, and an unset price gives -1.0.
     */
    fun getPriceAsBigDecimal(): BigDecimal {
        return BigDecimal.valueOf(this.price)
    }
}
