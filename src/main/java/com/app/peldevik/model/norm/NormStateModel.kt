/*
 * Single Status string mapped to and from JSON.
 */
package com.app.peldevik.model.norm

import com.google.gson.annotations.SerializedName

data class NormStateModel(
        @SerializedName(value = "Status")
        var status: String
)
