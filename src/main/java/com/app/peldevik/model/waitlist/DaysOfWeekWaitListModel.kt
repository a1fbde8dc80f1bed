package com.app.peldevik.model.waitlist

import xe.b_2

data class DaysOfWeekWaitListModel(
    @b_2("Monday") val monday: Boolean,
    @b_2("Tuesday") val tuesday: Boolean,
    @b_2("Wednesday") val wednesday: Boolean,
    @b_2("Thursday") val thursday: Boolean,
    @b_2("Friday") val friday: Boolean,
    @b_2("Saturday") val saturday: Boolean,
    @b_2("Sunday") val sunday: Boolean
) {
    /**
     * This empty companion object lets extension functions be called on the class name.
     */
    companion object
}
