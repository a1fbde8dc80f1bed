/*
 * Routes clicks on the calendar screen by an action code set at construction: 0 goes back, 1 calls
 * top2bottom, 2 joins the wait list, and any other code calls bottom2top. The clicked view is
 * passed to both animation calls.
 */
package app.scheduling;

import android.os.Bundle;
import android.view.View;

import app.prefs.AppSession;

import com.app.schedulicity.ui.activity.scheduling.CalendarActivity;

public final class CalendarClickListener implements View.OnClickListener {
   public final int action;
   public final CalendarActivity activity;

   public CalendarClickListener(CalendarActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch(this.action) {
         case 0:
            this.activity.onBackPressed();
            return;
         case 1:
            this.activity.top2bottom(view);
            return;
         case 2:
            // A signed-out user is sent to login for a result with the join_wait_list flag set.
            // handleJoinWaitList runs here only when the user is already signed in.
            if (!AppSession.isLoggedIn()) {
               Bundle bundle = new Bundle();
               bundle.putBoolean("validateAgain", true);
               bundle.putString("fromUI", "tabsheader");
               bundle.putBoolean("join_wait_list", true);
               this.activity.router.openLoginForResult(bundle);
            } else {
               this.activity.handleJoinWaitList();
            }

            return;
         default:
            this.activity.bottom2top(view);
      }
   }
}
