/*
 * Captures ArrayList<ServiceModel> as a runtime Type, so Gson builds an ArrayList of services
 * rather than another list class.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.ServiceModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.ArrayList;

public class ServiceArrayListToken extends TypeToken<ArrayList<ServiceModel>> {
    public ServiceArrayListToken(SchedulingActivity schedulingActivity) {}
}
