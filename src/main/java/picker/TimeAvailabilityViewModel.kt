package picker

import com.app.schedulicity.model.scheduling.TimeAvailabilityModel

/**
 * A view model that takes the time ranges chosen in TimeAvailabilityDialog. The dialog's listener
 * hands them on as saveAvailability, which reaches the implementor's onTimeAvailabilityChanged.
 */
interface TimeAvailabilityViewModel {
    fun onTimeAvailabilityChanged(availability: TimeAvailabilityModel)

    fun saveAvailability(availability: TimeAvailabilityModel) = onTimeAvailabilityChanged(availability)
}
