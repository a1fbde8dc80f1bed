package app.scheduling;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.AddServiceActivity;

/**
 * Injects the activity the first time a context is delivered.
 */
public class AddServiceContextListener implements e.b_2 {
  public final AddServiceActivityBase activity;

  public AddServiceContextListener(AddServiceActivityBase activity) {
    this.activity = activity;
  }

  @Override
  public void a(Context context) {
    // The flag is set before inject, so repeat deliveries skip injection.
    if (!activity.injected) {
      activity.injected = true;
      ((AddServiceInjector) activity.f()).inject((AddServiceActivity) activity);
    }
  }
}
