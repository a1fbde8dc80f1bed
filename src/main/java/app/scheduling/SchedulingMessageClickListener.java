/*
 * Handles clicks on the message screen by action code. Code 0 goes back, and any other code
 * returns the typed text under the "MESSAGE" extra with RESULT_OK and then finishes the screen.
 */
package app.scheduling;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.app.schedulicity.R;
import com.app.schedulicity.ui.activity.scheduling.SchedulingMessageActivity;

public final class SchedulingMessageClickListener implements View.OnClickListener {
   public final int action;
   public final SchedulingMessageActivity activity;

   public SchedulingMessageClickListener(SchedulingMessageActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SchedulingMessageActivity activity = this.activity;
      switch(this.action) {
         case 0:
            activity.onBackPressed();
            return;
         default:
            Intent intent = new Intent();
            intent.putExtra("MESSAGE", activity.messageEditText.getText().toString());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
            // Called right after finish, so the closing screen slides out to the right instead of
            // using the default transition.
            activity.overridePendingTransition(R.anim.fragment_slide_in_right, R.anim.fragment_slide_out_right);
      }
   }
}
