package com.app.peldevik.model.rebook

import com.app.peldevik.model.scheduling.BusinessImageModel

import java.io.Serializable
import java.math.BigDecimal

import xe.b_2

/**
 * serviceCacheId has no b_2 name.
 */
open class ProviderModel constructor(
    @b_2(value = "ID")
    val id: Int = -1,
    @b_2(value = "Name")
    val name: String = "",
    @b_2(value = "IsAcceptingNewClients")
    val isAcceptingNewClients: Boolean = false,
    @b_2(value = "Duration")
    val duration: Int = -1,
    @b_2(value = "Price")
    var price: Double = -1.0,
    @b_2(value = "PricingType")
    val pricingType: Int = -1,
    @b_2(value = "Image")
    val image: BusinessImageModel? = null,
    var serviceCacheId: String = ""
) : Serializable {
    fun getIdValue(): Int {
        return id
    }

    /**
     * valueOf goes through Double.toString, so 19.99 stays exactly 19.99 and the -1.0 default
     * becomes -1.0.
     */
    fun getPriceAsBigDecimal(): BigDecimal {
        return BigDecimal.valueOf(this.price)
    }
}
