package com.app.schedulicity.model.waitlist

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * This class defines the days of the week.
 */
data class WeekToggleModel(

    /**
     * This property indicates whether Monday is selected.
     */
    @SerializedName("Monday")
    val monday: Boolean,

    /**
     * This property indicates whether Tuesday is selected.
     */
    @SerializedName("Tuesday")
    val tuesday: Boolean,

    /**
     * This property indicates whether Wednesday is selected.
     */
    @SerializedName("Wednesday")
    val wednesday: Boolean,

    /**
     * This property indicates whether Thursday is selected.
     */
    @SerializedName("Thursday")
    val thursday: Boolean,

    /**
     * This property indicates whether Friday is selected.
     */
    @SerializedName("Friday")
    val friday: Boolean,

    /**
     * This property indicates whether Saturday is selected.
     */
    @SerializedName("Saturday")
    val saturday: Boolean,

    /**
     * This property indicates whether Sunday is selected.
     */
    @SerializedName("Sunday")
    val sunday: Boolean,

    /**
     * This property contains a selection flag for each day of the week.
     */
    @SerializedName("Days")
    private val days: List<Boolean>,

    /**
     * This property indicates whether a day has been selected for display.
     */
    @SerializedName("IsADaySelected")
    private val isADaySelected: Boolean
) : Serializable
