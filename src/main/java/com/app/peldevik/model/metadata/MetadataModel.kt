/*
 * Gson-mapped metadata carrying the LocationListing flag, default false.
 */
package com.app.peldevik.model.metadata

import com.google.gson.annotations.SerializedName

data class MetadataModel(
        @SerializedName(value = "LocationListing")
        var locationListing: Boolean=false
){
    /**
     * Declared in the body, so equals, hashCode and copy ignore id.
     */
    var id: Int? = null

}
