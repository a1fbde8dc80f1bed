/*
 * Injects the address activity once its context is available. The injected flag is set before
 * injecting, and the generated component is cast to the injector interface.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.AddressActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AddressContextListener implements OnContextAvailableListener {
  public final AddressActivityBase activity;

  public AddressContextListener(AddressActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((AddressInjector) activity.generatedComponent()).inject((AddressActivity) activity);
    }
  }
}
