/*
 * Holds a payment processor token that Gson reads from JSON and that can pass through Android
 * Parcels. writeToParcel writes three strings, then a presence marker and a value for the nullable
 * flag, and CREATOR reads them back in that order.
 */
package com.app.peldevik.model.account

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ProcessorTokenModel (
        @SerializedName("Processor") val processor: String? = null,
        @SerializedName("ProcessorNameKey") private val processorNameKey: String? = null,
        @SerializedName("Value") private val value: String? = null,
        @SerializedName("IsGlobal") private val isGlobal: Boolean? = false): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(processor)
        out.writeString(processorNameKey)
        out.writeString(value)

        // Nullable isGlobal: a presence marker, then the value when present
        if (isGlobal == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeInt(if (isGlobal) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProcessorTokenModel> {
            // The reads follow the write order because Kotlin evaluates arguments left to right:
            // for isGlobal true, the ints 1, 1 give true, while a 0 marker skips the second read
            // and yields null.
            override fun createFromParcel(source: Parcel): ProcessorTokenModel = ProcessorTokenModel(source.readString(), source.readString(),
                    source.readString(), if (source.readInt() != 0) { source.readInt() != 0 } else { null })

            override fun newArray(size: Int): Array<ProcessorTokenModel?> = arrayOfNulls(size)
        }
    }
}
