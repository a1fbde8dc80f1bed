/*
 * Card reference built from a processor, its name key and a Value string, which is the only
 * nullable field; all fields are private.
 */
package com.app.peldevik.model.norm

import com.google.gson.annotations.SerializedName

data class NormCreditCardTokenModel(
        @SerializedName(value = "Processor")
        private val processor: String,

        @SerializedName(value = "ProcessorNameKey")
        private val processorNameKey: String,

        @SerializedName(value = "Value")
        private val value: String?
)
