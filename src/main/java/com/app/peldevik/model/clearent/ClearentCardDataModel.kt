package com.app.peldevik.model.clearent

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/***************************Clearent Card***********************************/
data class ClearentCardDataModel(
    @SerializedName("card") private val cardNumber: String,
    @SerializedName("exp-date") private val cardExpirationDate: String,
    @SerializedName("csc") private val cardCSC: String
) : Serializable
