/*
 * Handles clicks on the scheduling screen: mode 0 closes the activity, and any other mode opens
 * BusinessLocationActivity through the activity's coordinator navigator.
 */
package app.scheduling2;

import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.BusinessLocationActivity;
import com.app.schedulicity.ui.activity.scheduling.business_board.SchedulingActivity;

public final class SchedulingClickListener implements View.OnClickListener {
  public final int mode;
  public final SchedulingActivity activity;

  public SchedulingClickListener(SchedulingActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    switch (this.mode) {
      case 0:
        // Close the screen with a slide-out animation.
        activity.finish();
        // Called after finish so these two animations replace the default exit transition of the
        // closing screen.
        activity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
        return;
      // Any mode other than 0, for example 1, lands here, so a new behaviour needs its own case
      // above this default.
      default:
        Intent intent = new Intent(activity, BusinessLocationActivity.class);
        activity.coordinator.navigator.activity.startActivity(intent);
        return;
    }
  }
}
