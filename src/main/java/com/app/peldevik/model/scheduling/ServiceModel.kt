/*
 * Maps a bookable service's JSON to a Serializable object through Gson's SerializedName keys. Its
 * category arrives both as flat fields and as a private inner CategoryModel, and getCategory
 * copies the flat values into that object when asked. The nested Service record supplies
 * serviceId, which refreshId and updateCacheId copy into id and cacheId, so those two should run
 * only after service and categoryName are set. Prices are stored as Double and offered as
 * BigDecimal through the decimal getters and setter.
 */
package com.app.schedulicity.model.scheduling

import com.app.peldevik.model.rebook.ProviderModel

import java.io.Serializable
import java.math.BigDecimal

import com.google.gson.annotations.SerializedName
import com.app.peldevik.model.scheduling.BusinessImageModel

class ServiceModel : Serializable {
    /**
     * Nested service record; its id is what serviceId returns.
     */
    class Service : Serializable {
        @SerializedName("ID")
        var id = -1
        @SerializedName("Name")
        var name = ""
        @SerializedName("Description")
        var description = ""
        @SerializedName("SortIndex")
        var sortIndex = 0
    }

    @SerializedName("SortIndex")
    var sortIndex: Int = 0

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("AddAnother")
    var isAddAnother: Boolean = false

    @SerializedName("ServiceDuration")
    var serviceDuration = 0

    @SerializedName("DepositAmount")
    var depositAmount: Double = 0.0

    @SerializedName("DepositPercent")
    var depositPercent: Double = 0.0

    @SerializedName("ServicePrice")
    var servicePrice: Double = 0.0

    @SerializedName("MinRetailPrice")
    var minRetailPrice: Double = 0.0

    @SerializedName("MaxRetailPrice")
    var maxRetailPrice: Double = 0.0

    @SerializedName("MinDefaultDuration")
    var minDefaultDuration: Int = 0

    @SerializedName("MaxDefaultDuration")
    var maxDefaultDuration: Int = 0

    /**
     * Filled by the "Category" key at parse time, then overwritten field by field in getCategory
     * from the flat category fields.
     */
    @SerializedName("Category")
    private val category = CategoryModel()

    @SerializedName("categoryName")
    var categoryName: String? = null

    /**
     * Held as Double but handed to CategoryModel as Int, so 2.7 becomes 2.
     */
    @SerializedName("categorySortIndex")
    var categorySortIndex: Double = 0.0

    @SerializedName("categoryDescription")
    var categoryDescription: String? = null

    @SerializedName("IsSchedulable")
    var isSchedulable: Boolean = false

    @SerializedName("HasZeroRetailPriceService")
    var hasZeroRetailPriceService: Boolean = false

    @SerializedName("IsOutCall")
    var isOutCall: Boolean = false

    @SerializedName("AvailableExternally")
    var isAvailableExternally: Boolean = false

    @SerializedName("IsSuggestiveService")
    var isSuggestiveService: Boolean = false

    @SerializedName("WasSuggestive")
    var wasSuggestive: Boolean = false

    @SerializedName("ProvidersSchedulable")
    var providersSchedulable: Double = 0.0

    @SerializedName("ProvidersSchedulableExternally")
    var providersSchedulableExternally: Double = 0.0

    /**
     * Gson accepts either "ProviderList" or "Providers" for this list.
     */
    @SerializedName(value = "ProviderList", alternate = ["Providers"])
    var providers: List<ProviderModel>? = null

    @SerializedName("IsSoldOut")
    var isSoldOut: Boolean = false

    @SerializedName("IsFMB")
    var isFMB: Boolean = false

    @SerializedName("HoldWithCC")
    var isHoldWithCC: Boolean = false

    @SerializedName("PrepaymentRequired")
    var isPrepaymentRequired: Boolean = false

    @SerializedName("DepositRequired")
    var isDepositRequired: Boolean = false

    @SerializedName("Service")
    var service: Service? = null

    @SerializedName("Provider")
    var provider: ServiceProviderModel? = null

    @SerializedName("serviceName")
    var serviceName: String? = null

    @SerializedName("CanUsePackage")
    var canUsePackage: Boolean = false

    /**
     * valueOf goes through Double.toString, so 19.99 gives 19.99 rather than its long binary
     * expansion.
     */
    fun getServicePriceDecimal() = BigDecimal.valueOf(servicePrice)

    /**
     * Stays -1 until refreshId copies serviceId into it.
     */
    var id = -1

    var lastUpdateTime: Long = 0

    var cacheId = ""

    var businessKey = ""

    /** Whether the service is picked in the business's service list; every service starts unpicked. */
    var isSelected: Boolean = false

    fun hasBeenSuggested(): Boolean {
        return wasSuggestive
    }

    /**
     * Adds 1.0, so 3.0 becomes 4.0 and getCategory then gives 4.
     */
    fun incrementCategorySortIndex() {
        categorySortIndex++
    }

    // -1 when no service is attached
    val serviceId: Int
        get() = service?.id ?: -1

    /**
     * With no service attached, id becomes -1.
     */
    fun refreshId() {
        id = serviceId
    }

    // Copies the flat category fields into the category object
    fun getCategory(): CategoryModel {
        // A null flat value leaves the name already held by the category, such as one parsed from
        // "Category".
        if (categoryName != null) {
            category.name = categoryName as String
        }

        if (categoryDescription != null) {
            category.description = categoryDescription as String
        }

        // toInt truncates toward zero, so the fractional part of the sort index is lost.
        category.sortIndex = categorySortIndex.toInt()
        return category
    }

    /**
     * Stored as a double, so digits beyond double precision are dropped.
     */
    fun setServicePriceFromDecimal(priceDecimal: BigDecimal) {
        servicePrice = priceDecimal.toDouble()
    }

    fun getMaxRetailPriceDecimal() = BigDecimal.valueOf(maxRetailPrice)

    fun getMinRetailPriceDecimal() = BigDecimal.valueOf(minRetailPrice)

    fun updateCacheId() {
        // Plain string concatenation: "Hair" and 12 give "Hair12", and a null categoryName gives
        // "null12".
        cacheId = categoryName + serviceId
    }


    /**
     * Inner class, so each instance belongs to the ServiceModel that created it.
     */
    inner class CategoryModel : Serializable {
        @SerializedName("Name")
        var name: String? = ""

        @SerializedName("Description")
        var description: String? = ""

        @SerializedName("Image")
        var image: BusinessImageModel? = null

        @SerializedName("ID")
        var iD: Int = -1

        @SerializedName("SortIndex")
        var sortIndex = 0
    }

    /** False while the business's online booking is restricted or switched off. */
    var isEnabled: Boolean = true

    /** True for a service that the business keeps off its wait list. */
    @SerializedName("IsWaitListExcluded")
    var isWaitListExcluded: Boolean = false
}
