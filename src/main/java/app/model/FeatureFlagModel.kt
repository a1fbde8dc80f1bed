/*
 * Pairs a flag name with its on/off state for Gson under "NameKey" and "IsEnabled", with value
 * equality over just those two.
 */
package app.model

import com.google.gson.annotations.SerializedName

class FeatureFlagModel(nameKey: String, isEnabled: Boolean) {
    @SerializedName(value = "NameKey")
    val nameKey: String

    @SerializedName(value = "IsEnabled")
    val isEnabled: Boolean

    init {
        this.nameKey = nameKey
        this.isEnabled = isEnabled
    }

    /**
     * Left out of equals, hashCode and toString.
     */
    var rank: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureFlagModel) return false

        if (nameKey != other.nameKey) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nameKey.hashCode()
        // An enabled flag hashes to 31 * nameKey.hashCode() + 1, and a disabled one to 31 *
        // nameKey.hashCode().
        result = 31 * result + if (isEnabled) 1 else 0
        return result
    }

    override fun toString(): String {
        return "FeatureFlagModel(nameKey=$nameKey, isEnabled=$isEnabled)"
    }

}
