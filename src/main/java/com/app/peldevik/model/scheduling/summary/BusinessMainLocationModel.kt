package com.app.peldevik.model.scheduling.summary

import com.app.peldevik.model.scheduling.BusinessInfoModel
import com.app.peldevik.model.scheduling.LinkedAccountsProviderModel
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Deserialized by Gson. The getters below read the nested Business object, which may be absent.
 */
class BusinessMainLocationModel : Serializable {
    @SerializedName("Business")
    private var businessInfo: BusinessInfoModel? = null

    @SerializedName("Providers")
    var linkedAccounts: List<LinkedAccountsProviderModel>? = null
        private set

    val locationAddress: String
        get() {
            // This is empty when Business or its image is missing. Otherwise it is the image path
            // joined directly to the file name, with no separator added.
            val image = businessInfo?.image ?: return ""
            return image.path + image.fileName
        }

    /**
     * Requires Business to be present; reading this throws when it is absent.
     */
    val mainLocationName: String
        get() = businessInfo!!.name
}
