/*
 * Runs the one-time Hilt injection of the add-service activity once its context exists. It sets
 * the base's injected flag first, then casts the component to the injector and the base to the
 * concrete activity.
 */
package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class AddServiceContextListener implements OnContextAvailableListener {
  public final AddServiceActivityBase activity;

  public AddServiceContextListener(AddServiceActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      activity.injected = true;
      ((AddServiceInjector) activity.generatedComponent()).inject((AddServiceActivity) activity);
    }
  }
}
