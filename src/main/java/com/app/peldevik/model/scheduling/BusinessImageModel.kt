package com.app.peldevik.model.scheduling

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson fills fields by their SerializedName keys. Because the class is Serializable, every
 * property type must be Serializable too.
 */
data class BusinessImageModel(
        @SerializedName("ID") private val id: Int,
        @SerializedName("FileName") val fileName: String,
        @SerializedName("Path") val path: String,
        @SerializedName("IsDefault") val isDefault: Boolean) : Serializable {

    /**
     * The id field is private, so this getter is the only way to read it.
     */
    fun getIdValue(): Int {
        return id
    }
}
