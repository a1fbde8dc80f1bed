/*
 * Runs field injection for an InjectableActivity once its context is available, through its
 * generated ActivityComponent; setting injected before the call makes any later callback skip it,
 * and the target must be a SchedulingActivity.
 */
package app.scheduling2;

import android.content.Context;

import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;
import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectionListener implements OnContextAvailableListener {
  public final InjectableActivity target;

  public ActivityInjectionListener(InjectableActivity type) {
    this.target = type;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!target.injected) {
      target.injected = true;
      ((ActivityComponent) target.generatedComponent()).inject((SchedulingActivity) target);
    }
  }
}
