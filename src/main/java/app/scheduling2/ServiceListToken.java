/*
 * Exposes List<ServiceModel> through getType() so Gson can parse a JSON array into a list of
 * service models.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.List;

public class ServiceListToken extends TypeToken<List<ServiceModel>> {
    public ServiceListToken(SchedulingActivity schedulingActivity) {}
}
