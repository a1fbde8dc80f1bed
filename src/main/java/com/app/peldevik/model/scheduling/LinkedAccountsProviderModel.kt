/*
 * Provider record from JSON that adds lists of services, classes and workshops, a business key and
 * nested providers of the same type, so the data forms a tree. The private setters leave these
 * read-only to other code, and expanded can be changed freely.
 */
package com.app.peldevik.model.scheduling

import com.app.peldevik.model.rebook.ProviderModel
import com.app.peldevik.model.scheduling.summary.NameIDModel
import com.google.gson.annotations.SerializedName

class LinkedAccountsProviderModel : ProviderModel() {
    @SerializedName("Services")
    var linkedAccountsProviderServices: List<NameIDModel>? = null
        private set

    @SerializedName("Classes")
    var linkedAccountsProviderClasses: List<NameIDModel>? = null
        private set

    @SerializedName("Workshops")
    var linkedAccountsProviderWorkshops: List<NameIDModel>? = null
        private set

    /**
     * Each nested provider can carry its own Providers list, so code that walks this must recurse.
     */
    @SerializedName("Providers")
    var linkedAccountProviders: List<LinkedAccountsProviderModel>? = null
        private set

    @SerializedName("BusinessKey")
    var businessKey: String? = null
        private set

    @SerializedName("HasMainLocation")
    private var hasMainLocation = false
    var expanded = false
}
