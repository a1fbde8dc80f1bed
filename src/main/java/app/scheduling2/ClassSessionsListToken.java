/*
 * Gives Gson the full generic type List<ClassSessionModel>, read through getType(), for parsing a
 * JSON array of class sessions.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.ClassSessionModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.List;

public class ClassSessionsListToken extends TypeToken<List<ClassSessionModel>> {
    public ClassSessionsListToken(SchedulingActivity schedulingActivity) {}
}
