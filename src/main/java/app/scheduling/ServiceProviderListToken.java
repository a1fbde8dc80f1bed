/*
 * Gson type token for List<ServiceProviderModel>; subclassing keeps the element type readable at
 * runtime despite erasure.
 */
package app.scheduling;

import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public class ServiceProviderListToken extends TypeToken<List<ServiceProviderModel>> {
  public ServiceProviderListToken(CalendarActivity activity) {
  }
}
