package app.scheduling;

import com.app.schedulicity.model.scheduling.ServiceProviderModel;
import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;

import java.util.List;

import bf.a_2;

/**
 * Subclassing keeps List<ServiceProviderModel> in the superclass signature at runtime despite
 * erasure.
 */
public class ServiceProviderListToken extends a_2<List<ServiceProviderModel>> {
  public ServiceProviderListToken(CalendarActivity activity) {
  }
}
