/*
 * Holds one client availability window as raw start and end time strings, and folds a list of such
 * windows into the four flags of a TimeAvailabilityModel.
 */
package com.app.peldevik.model.waitlist

import com.app.schedulicity.model.scheduling.TimeAvailabilityModel
import app.norm.support.DateFormatter
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Calendar

data class ClientTimeAvailabilityModel(
	@SerializedName("StartTime")
	val startTime: String? = null,

	@SerializedName("EndTime")
	val endTime: String? = null,
) : Serializable {

	/**
	 * Builds a time availability model from the hour of day of each entry's start time.
	 */
	internal fun toTimeAvailability(list: List<ClientTimeAvailabilityModel>): TimeAvailabilityModel {
		var morning       = false
		var afterNoon     = false
		var noon          = false
		var eveningLate   = false

		// A null start time is passed to the parser as an empty string; each parsed date is read
		// through a Calendar in the device's default time zone.
		list.forEach { it ->
			val date = DateFormatter.parseDateTime(it.startTime ?: "")

			val calendar = Calendar.getInstance()
			calendar.time = date

			// Only start hours 8, 11, 14 and 17 set a flag, so a 14:00 start sets the third flag,
			// while a 9:30 start sets none.
			when (calendar.get(Calendar.HOUR_OF_DAY)) {
				8    -> morning       = true
				11   -> afterNoon     = true
				14   -> noon          = true
				17   -> eveningLate   = true
			}
		}

		return TimeAvailabilityModel(morning, afterNoon, noon, eveningLate)
	}
}
