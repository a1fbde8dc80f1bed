package reschedule

import app.ui.upcoming.LabelSource
import com.app.peldevik.model.upcoming.UpcomingModel
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

/**
 * Labels of the detail screen for a service appointment ("RR"). The section header is plural when
 * the appointment holds more than one service.
 */
class RescheduleAction(
    private val activity: UpcomingAppointmentActivity,
    private val model: UpcomingModel?,
) : LabelSource {
    override val primaryText: String
        get() = activity.getString(R.string.title_detail_service)

    override val secondaryText: String
        get() = activity.getString(
            if ((model?.appointments?.size ?: 0) > 1) R.string.wait_list_request_services
            else R.string.wait_list_request_service
        )

    override val tertiaryText: String
        get() = activity.getString(R.string.location)
}
