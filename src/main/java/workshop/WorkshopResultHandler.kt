package workshop

import app.norm.callbacks.DrawableLoader
import app.ui.upcoming.LabelSource
import com.app.schedulicity.R
import com.app.schedulicity.model.scheduling.WorkshopDialectModel
import com.app.schedulicity.ui.activity.upcoming.UpcomingAppointmentActivity

/**
 * Labels a workshop appointment ("CRW") with the business's workshop dialect, e.g. "Workshop" or
 * "Seminar". Without a matching dialect the default workshop title stays.
 */
class WorkshopResultHandler(private val activity: UpcomingAppointmentActivity) : (List<WorkshopDialectModel>) -> Unit {
    override fun invoke(dialects: List<WorkshopDialectModel>) {
        val dialectId = activity.viewModel.upcomingModel?.business?.workshopDialectID
        val label = dialects.firstOrNull { it.workshopDialectID == dialectId }?.singularLabel
            ?: activity.getString(R.string.title_detail_workshop)
        DrawableLoader.bindAppointmentDetails(activity, object : LabelSource {
            override val primaryText: String = label
            override val secondaryText: String = label
            override val tertiaryText: String = activity.getString(R.string.location)
        })
    }
}
