/*
 * Keeps the generic type List<ServiceProviderModel> at runtime by subclassing TypeToken, so Gson
 * can parse arrays of providers.
 */
package app.scheduling2;

import com.google.gson.reflect.TypeToken;
import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

import java.util.List;

public class ServiceProvidersListToken extends TypeToken<List<ServiceProviderModel>> {
    public ServiceProvidersListToken(SchedulingActivity schedulingActivity) {}
}
