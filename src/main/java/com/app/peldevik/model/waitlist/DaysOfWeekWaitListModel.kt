/*
 * Gson-mapped set of seven weekday flags, one per day from Monday to Sunday, each serialized under
 * the capitalized day name as its JSON key.
 */
package com.app.peldevik.model.waitlist

import com.google.gson.annotations.SerializedName

data class DaysOfWeekWaitListModel(
    @SerializedName("Monday") val monday: Boolean,
    @SerializedName("Tuesday") val tuesday: Boolean,
    @SerializedName("Wednesday") val wednesday: Boolean,
    @SerializedName("Thursday") val thursday: Boolean,
    @SerializedName("Friday") val friday: Boolean,
    @SerializedName("Saturday") val saturday: Boolean,
    @SerializedName("Sunday") val sunday: Boolean
) {
    companion object
}
