/*
 * Lets the user swipe a service row left to remove it from ServiceVisitActivity's list. Rows that
 * are currently suggestive cannot be swiped. Dragging to reorder is disabled. While a row slides,
 * a red background with a delete icon is drawn behind it. On a completed swipe, a service that was
 * once suggestive goes back to being a suggestion without a provider; any other service is
 * removed. The activity then rebuilds the list.
 */
package app.scheduling

import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.app.schedulicity.R
import com.app.schedulicity.ui.activity.scheduling.ServiceVisitActivity

/**
 * The constructor arguments give no drag directions and left as the only swipe direction.
 */
class ServiceSwipeDeleteCallback(val activity: ServiceVisitActivity) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun getMovementFlags(recyclerView: RecyclerView,
                                  viewHolder: RecyclerView.ViewHolder): Int {
        val pos = viewHolder.adapterPosition
        // adapterPosition indexes activity.services directly. A null list falls back to the
        // default flags.
        val servicePackageModel = activity.services?.get(pos)?: return super.getMovementFlags(recyclerView, viewHolder)
        return if (servicePackageModel.isSuggestiveService) {
            // Zero flags disable both swipe and drag for this row.
            0
        } else {
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    override fun onChildDraw(canvas: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float,
                             dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        val itemView = viewHolder.itemView
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // The row height sizes the square delete icon below.
            val height = (itemView.bottom - itemView.top).toFloat()
            // dX is negative for a left swipe. The background spans from right + dX to the right
            // edge, so it grows with the swipe.
            if (dX < 0) {
                Paint().let {
                    it.color = ContextCompat.getColor(activity, R.color.error_color)
                    val background = RectF(itemView.right + dX, itemView.top.toFloat(), itemView.right.toFloat(), itemView.bottom.toFloat())
                    canvas.drawRect(background, it)
                    val deleteIcon = BitmapFactory.decodeResource(activity.resources, R.mipmap.ic_delete_white)
                    // The icon is a square of side height/3, inset height/3 from the right, top
                    // and bottom edges. Example: a 90 px row gets a 30 px icon whose right edge
                    // sits 30 px inside the row's.
                    val delIconDest = RectF(
                            (itemView.right - 2 * height/3),
                            (itemView.top + height/3),
                            (itemView.right - height/3),
                            (itemView.bottom - height/3) )
                    canvas.drawBitmap(deleteIcon, null, delIconDest, it)
                }
            }
        }
        // The superclass draws the translated row over the background painted above.
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

    /**
     * Returning false rejects every move.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val pos = viewHolder.adapterPosition
        if (ItemTouchHelper.LEFT == direction) {
            val servicePackageModel = activity.services?.get(pos)?: return
            servicePackageModel.service?.id?.toString()?.let {
                // The removal is tracked only when the service has an id.
                activity.mTelemetryHelper.trackAction(activity, activity.telemetryPage, activity.getString(R.string.telemetry_action_scheduling_services_visit_remove_service, it))
            }
            // The restored suggestion stays in the list. Because isSuggestiveService is true
            // again, getMovementFlags blocks further swipes on it.
            if (servicePackageModel.wasSuggestive) {
                servicePackageModel.isSuggestiveService = true
                servicePackageModel.provider = null
            } else {
                activity.services?.remove(servicePackageModel)
            }
            // The list is rebuilt after either change so that rows match activity.services, and
            // the add-another-service state is refreshed.
            activity.setupServiceList()
            activity.updateAddAnotherService()
        }
    }
}
