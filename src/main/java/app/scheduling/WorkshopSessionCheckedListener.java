/*
 * Reacts to one checkbox in the workshop session list, bound to a fixed row position. Each toggle
 * first records a telemetry action that names the workshop or session id, then updates the
 * selection. Row 0 checks or clears every row through setAllChecked, and any other row sets the
 * selected flag on the item at the same index of sessionItems. Any exception is logged through
 * ErrorLogger and not rethrown.
 */
package app.scheduling;

import android.widget.CompoundButton;

import app.prefs.ErrorLogger;

import com.app.schedulicity.R;
import com.app.peldevik.model.scheduling.WorkshopSessionModel;
import com.app.schedulicity.ui.activity.scheduling.WorkshopSessionActivity;

public final class WorkshopSessionCheckedListener implements CompoundButton.OnCheckedChangeListener {
   public final WorkshopSessionActivity.SessionAdapter adapter;
   /**
    * The row index captured at bind time, used directly as the sessionItems index. Example:
    * position 3 reads and writes sessionItems index 3.
    */
   public final int position;

   public WorkshopSessionCheckedListener(WorkshopSessionActivity.SessionAdapter adapter, int position) {
      this.adapter = adapter;
      this.position = position;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      WorkshopSessionActivity.SessionAdapter adapter = this.adapter;
      int position = this.position;
      try {
         // Position 0 is the "select all" row
         if (position == 0) {
            // The select-all telemetry text carries the whole workshop's id, not a session id.
            String sessionId = String.valueOf(adapter.activity.sessionModel.getId());
            if (isChecked) {
               adapter.activity.mTelemetryHelper.trackAction(adapter.activity, adapter.activity.getTelemetryPage(), adapter.activity.getString(R.string.telemetry_action_scheduling_workshops_select_all_sessions, sessionId));
            } else {
               adapter.activity.mTelemetryHelper.trackAction(adapter.activity, adapter.activity.getTelemetryPage(), adapter.activity.getString(R.string.telemetry_action_scheduling_workshops_deselect_all_sessions, sessionId));
            }

            adapter.setAllChecked(isChecked);
         } else {
            WorkshopSessionModel.SessionItem item = adapter.sessionItems.get(position);
            String itemId = String.valueOf(item.getId());
            if (isChecked) {
               adapter.activity.mTelemetryHelper.trackAction(adapter.activity, adapter.activity.getTelemetryPage(), adapter.activity.getString(R.string.telemetry_action_scheduling_workshops_select_session, itemId));
            } else {
               adapter.activity.mTelemetryHelper.trackAction(adapter.activity, adapter.activity.getTelemetryPage(), adapter.activity.getString(R.string.telemetry_action_scheduling_workshops_deselect_session, itemId));
            }

            item.setSelected(isChecked);
            adapter.sessionItems.set(position, item);
         }
      } catch (Exception e) {
         // A failed toggle, such as a position past the end of sessionItems, is only logged, and
         // the checkbox keeps its new state.
         ErrorLogger.log(e, e);
      }
   }

}
