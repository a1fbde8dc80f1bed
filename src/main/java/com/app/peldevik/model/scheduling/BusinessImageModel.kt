/*
 * Serializable image record read from JSON keys ID, FileName, Path and IsDefault, with an extra
 * getter returning the same id.
 */
package com.app.peldevik.model.scheduling

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BusinessImageModel(
        @SerializedName("ID") val id: Int,
        @SerializedName("FileName") val fileName: String,
        @SerializedName("Path") val path: String,
        @SerializedName("IsDefault") val isDefault: Boolean) : Serializable {

    /**
     * Reads the same id as the id property.
     */
    fun getIdValue(): Int {
        return id
    }
}
