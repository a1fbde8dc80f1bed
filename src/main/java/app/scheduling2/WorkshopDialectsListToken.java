/*
 * Asks Gson for a LinkedList<WorkshopDialectModel>, so parsed workshop dialects come back in a
 * LinkedList that keeps the JSON order.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.WorkshopDialectModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.LinkedList;

public class WorkshopDialectsListToken extends TypeToken<LinkedList<WorkshopDialectModel>> {
    public WorkshopDialectsListToken(SchedulingActivity schedulingActivity) {}
}
